/*
 * A plain mutable holder for one payment's merchant and payer fields. Each field is a String with
 * a getter and a setter and is null until set. Nothing here checks, converts or formats the
 * values.
 */
package com.talvatia.mobile.bean;

/**
 * The merchant's data for one payment: merchant number and key, order number, amount in fen,
 * notify address, and the payer's card, name and identity; FyPay adds the SDK fields and the
 * signature.
 */
public class MchantMsgBean {
	private String mchntCd;
	/**
	 * The amount is text in fen and is stored unchanged; e.g. "100" is one yuan.
	 */
	private String amt;
	private String backUrl;
	private String cardNo;
	/**
	 * OrderBean.getOrderId reads this back, and the pay page's success bundle carries it as the
	 * merchant order number.
	 */
	private String orderId;
	private String IDcardType;
	private String userId;
	private String IDNo;
	private String userName;
	private String key;
	private String signKey;
	private String sdkSignTp;
	private String sdkType;
	private String sdkVersion;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrderId() {
		// If this is null, OrderBean.getOrderId returns null rather than "", because that method
		// only falls back to "" when no bean is set.
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getIDcardType() {
		return IDcardType;
	}

	public void setIDcardType(String IDcardType) {
		this.IDcardType = IDcardType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIDNo() {
		return IDNo;
	}

	public void setIDNo(String IDNo) {
		this.IDNo = IDNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getSdkSignTp() {
		return sdkSignTp;
	}

	public void setSdkSignTp(String sdkSignTp) {
		this.sdkSignTp = sdkSignTp;
	}

	public String getSdkType() {
		return sdkType;
	}

	public void setSdkType(String sdkType) {
		this.sdkType = sdkType;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
}
