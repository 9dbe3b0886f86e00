package com.talvatia.mobile.wxapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Callback for a WeChat payment request, giving the gateway's result code, its message and the
 * PayReq that was built.
 */
public interface FyWeChatPayCallBack {
	void onWeChatPayComplete(String rspCode, String rspMsg,
			PayReq req);
}
