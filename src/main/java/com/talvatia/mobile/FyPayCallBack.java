package com.talvatia.mobile;

import android.os.Bundle;

/**
 * Callback for a Fuyou payment: the result code (FyPay.RSP_CODE_SUCCESS or RSP_CODE_CANCEL), its
 * description and the order numbers (AppConfig.BACK_TALVATIA_ORDEER, BACK_MCHNT_ORDEER).
 */
public interface FyPayCallBack {
	/**
	 * extraData is empty on cancel and holds both order numbers on success.
	 */
	void onPayComplete(String rspCode, String rspDesc, Bundle extraData);
}
