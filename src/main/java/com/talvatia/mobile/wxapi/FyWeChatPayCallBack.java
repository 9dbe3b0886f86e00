package com.talvatia.mobile.wxapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Callback for a WeChat payment request, giving the platform, the order number and the PayReq that
 * was built.
 */
public interface FyWeChatPayCallBack {
	void onWeChatPayComplete(String platform, String orderNo,
			PayReq req);
}
