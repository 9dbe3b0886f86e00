// Stand-in for the WeChat SDK's PayReq (a payment service that can't be had here): its fields.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
