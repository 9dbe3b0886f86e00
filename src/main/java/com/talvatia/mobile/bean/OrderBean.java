package com.talvatia.mobile.bean;

/**
 * The order being paid (or the merchant whose cards are managed), kept for the pay pages.
 */
public final class OrderBean {
	private static OrderBean instance;
	private MchantMsgBean mchntMsg;

	/**
	 * Created on first use; synchronized so every thread gets the same instance.
	 */
	public static synchronized OrderBean getInstance() {
		if (instance == null) {
			instance = new OrderBean();
		}
		return instance;
	}

	public void init(MchantMsgBean mchntMsg) {
		// Replaces the previous order; null clears it, so getOrderId gives "".
		this.mchntMsg = mchntMsg;
	}

	/**
	 * The merchant's order number, "" before any order.
	 */
	public String getOrderId() {
		return mchntMsg == null ? "" : mchntMsg.getOrderId();
	}
}
