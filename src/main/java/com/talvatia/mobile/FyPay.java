/*
 * Exposes the payment SDK's static entry points, which can open a local card-management page,
 * place a card payment order, or request the data needed for a WeChat payment. Each entry point
 * goes through one lazily created FyPay instance, whose fields hold the caller's context, the last
 * order response and copies of the merchant's input. A card payment runs in a fixed order:
 * executePay signs and posts the order, the asynchronous response is checked against a signature
 * rebuilt from its own fields, and only on a match does openPayPage call initBundle to fill the
 * order fields that getOrderInfo later serializes. The int each entry point returns only reports
 * whether the request could be started; outcomes arrive later through callbacks or dialogs.
 */
package com.talvatia.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.http.HttpClient;
import com.talvatia.mobile.http.HttpConfig;
import com.talvatia.mobile.http.HttpInterface;
import com.talvatia.mobile.http.HttpResponse;
import com.talvatia.mobile.http.XmlNodeData;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.util.EncryptUtils;
import com.talvatia.mobile.util.InstallHandler;
import com.talvatia.mobile.util.MD5UtilString;
import com.talvatia.mobile.util.ZipUtil;
import com.talvatia.mobile.wxapi.FyWeChatPayCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述： 商户使用SDK控制类
 */
public final class FyPay {
    // 支付成功code
    public static final String RSP_CODE_SUCCESS = "0000";
    // 描述
    public static final String RSP_DESC_SUCCESS = " 支付成功";
    // 支付取消
    public static final String RSP_CODE_CANCEL = "0001";
    // 描述
    public static final String RSP_DESC_CANCEL = "用户取消支付";
    public static final String RSP_KEY_CODE = "rsp_key_code";
    public static final String RSP_KEY_DESC = "rsp_key_desc";
    /**
     * Status codes returned at once by the public entry points: 0 when the work was started, 1
     * when the WeChat parameters Bundle is null, 2 when the callback is null, 3 while
     * InstallHandler reports a forced update.
     */
    public static final int PAY_STATUS_OK = 0;
    public static final int PAY_STATUS_PARAM_INVALID = 1;
    public static final int PAY_STATUS_CALLBACK_INVALID = 2;
    public static final int PAY_STATUS_UPDATE = 3;

    // 参数keys
    public static final String KEY_VERSION = "version";
    /**
     * KEY_MCHNT_ORDER_NO, KEY_MCHNT_USER_ID, KEY_TYPE, KEY_BACKURL, KEY_SIGN, KEY_ACTUAL_MONEY and
     * KEY_PAY_TYPE name Bundle entries read by executeWeChatPay; KEY_ORDER_NO, KEY_MCHNTORDERID,
     * KEY_BANKE_CARD_TYPE, KEY_BANK_NAME and KEY label JSON fields written by getOrderInfo.
     */
    public static final String KEY_MCHNT_CD = "mchntCd";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_MCHNTORDERID = "mchntOrderId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ACTUAL_MONEY = "actualMoney";
    public static final String KEY_ACC_NAME = "accname";
    public static final String KEY_CARD_NO = "cardNo";
    public static final String KEY_ID_CARD = "idcard";
    public static final String KEY_MAC = "mac";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_BANK_NAME = "bankname";
    public static final String KEY = "key";
    public static final String KEY_BANKE_CARD_TYPE = "cardType";
    public static final String KEY_MOB_IN_BANK = "mobinbank";
    public static final String KEY_MCHNT_ORDER_NO = "mchntOrderNo";
    public static final String KEY_MCHNT_USER_ID = "mchnt_user_id";
    public static final String KEY_ID_TYPE = "idCardType";
    public static final String KEY_BACKURL = "back_url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SIGN = "sign";
    // 富友支付回调
    public static FyPayCallBack fyPayCallBack;
    // 微信支付回调
    public static FyWeChatPayCallBack fyWeChatPayCallBack;
    /**
     * Shared instance created by syncInit; every static entry point and openPayPage work on this
     * one object, so its fields carry state from one call to the next.
     */
    private static FyPay instance;
    /**
     * Overwritten by each executePay and executeWeChatPay call; the response callbacks and
     * openPayPage use whichever context was stored last, not necessarily the one that started
     * their request.
     */
    private Context mContext;
    /**
     * Set only in executePay's success callback; initBundle reads it, so initBundle must not run
     * before an order response has arrived.
     */
    private XmlNodeData mXmlNodeData;
    private String version;
    private String mchntCd;
    private String orderNo;
    private String mchntOrderId;
    private String userId;
    private String cardno;
    private String cardType;
    private String idCard;
    private String name;
    private String paytype;
    private String money;
    private String bankname;
    /**
     * Holds "true" or "false" from HttpConfig's release flag, set in openPayPage and passed to the
     * web page through getOrderInfo.
     */
    private String misRelease;
    private String idcardtype;
    /**
     * The m-prefixed fields keep the merchant's card, identity, amount and name from executePay,
     * because the order response does not return these values; initBundle copies them into the
     * order fields.
     */
    private String midcardtype;
    private String mmoney;
    private String mname;
    private String midCard;
    private String mcardno;
    private Bundle mBundles;

    /**
     * 功能描述：同步初始化
     *
     * @return void
     */
    private static synchronized void syncInit() {
        // syncInit is synchronized, so if two threads both see a null instance in getInstance,
        // this second check lets only the first one create the object.
        if (instance == null) {
            instance = new FyPay();
        }
    }

    /**
     * 功能描述：获取单例
     *
     * @return FyPay
     */
    public static FyPay getInstance() {
        if (null == instance) {
            syncInit();
        }
        return instance;
    }

    /**
     * 功能描述：
     * 初始化sdk，根据页面资源是否已存在区分首次安装
     *
     * @param cxt context对象
     * @return void
     */
    public static void init(Context cxt) {
        String sdkRootPath = ZipUtil.getRootPath(cxt);
        String path = sdkRootPath + "card_setup_debit.html";
        // A missing card_setup_debit.html under the SDK root path is taken as the first run, so
        // the page resources are set up by firstInit; otherwise unfirstInit handles a later start.
        if (!ZipUtil.isExists(path)) {//第一次安装
            InstallHandler.firstInit(cxt);
        } else {//第2~n次安装
            InstallHandler.unfirstInit(cxt);
        }
    }

    /**
     * 功能描述：
     * 银行卡管理入口
     *
     * @param context  context对象
     * @param mchntMsg 商户号，订单号等,详见MchantMsgBean
     * @return int
     */
    public static int toCardManager(Context context, MchantMsgBean mchntMsg) {
        return FyPay.getInstance().executeCardManager(context, mchntMsg);
    }

    /**
     * 功能描述：
     * 进入银行卡管理页面
     *
     * @param context  context对象
     * @param mchntMsg 商户号，订单号等,详见MchantMsgBean
     * @return int
     */
    private int executeCardManager(Context context, MchantMsgBean mchntMsg) {
        int status = PAY_STATUS_OK;
        // Blocks the card manager while a forced SDK update is flagged; no page is opened and 3 is
        // returned.
        if (InstallHandler.FORCE_UPDATE.equals(InstallHandler.getUPDATE_FLAG())) {//正在更新SDK，不可用
            status = PAY_STATUS_UPDATE;
        } else {
            // The merchant data is loaded into OrderBean before the page starts, so the page sees
            // this request's values.
            OrderBean.getInstance().init(mchntMsg);
            Intent intent = new Intent();
            intent.setAction("com.talvatia.mobile.action_pay");
            intent.putExtra("key_url", "file:///" + ZipUtil.getRootPath(context) + "card_manager.html");
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as
            // an Application context, which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, FyWebActivity.class);
            context.startActivity(intent);
        }
        return status;
    }

    /**
     * 功能描述：
     * API 入口方法，统一控制支付入口，此方法同步返回结果
     *
     * @param context  context对象
     * @param mchntMsg 商户号，订单号等,详见MchantMsgBean
     * @param cb       详见FyPayCallBack
     * @return int
     */
    public static int pay(Context context, MchantMsgBean mchntMsg, FyPayCallBack cb) {
        return FyPay.getInstance().executePay(context, mchntMsg, cb);
    }

    /**
     * 功能描述：
     * API 入口方法，统一控制微信支付入口，此方法同步返回结果
     *
     * @param context context对象
     * @param params  商户号，订单号等信息
     * @param cb      详见FyWeChatPayCallBack
     * @return int
     */
    public static int WeChatPay(Context context, Bundle params, FyWeChatPayCallBack cb) {
        return FyPay.getInstance().executeWeChatPay(context, params, cb);
    }

    /**
     * 功能描述：
     * 富友微信支付
     *
     * @param context    context对象
     * @param params     商户号，订单号等信息
     * @param cb         详见FyWeChatPayCallBack
     * @return int
     */
    private int executeWeChatPay(Context context, Bundle params, final FyWeChatPayCallBack cb) {
        // Unlike executePay, this path has no forced-update check and does not store cb in the
        // static fyWeChatPayCallBack; the anonymous callback below captures cb directly.
        mContext = context;
        int status = PAY_STATUS_OK;
        if (cb == null) {
            status = PAY_STATUS_CALLBACK_INVALID;
        } else if (params != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // 下单参数
            map.put("MCHNTCD", params.getString(KEY_MCHNT_CD));
            map.put("VERSION", params.getString(KEY_VERSION));
            map.put("AMT", params.getString(KEY_ACTUAL_MONEY));
            map.put("MCHNTORDERID", params.getString(KEY_MCHNT_ORDER_NO));
            map.put("USERID", params.getString(KEY_MCHNT_USER_ID));
            map.put("TYPE", params.getString(KEY_TYPE));
            map.put("BACKURL", params.getString(KEY_BACKURL));
            map.put("SIGN", params.getString(KEY_SIGN));
            // 生成8位随机数
            int rand = 0;
            // Draws until the value has eight digits: Math.random() * 100000000 gives 0 to
            // 99,999,999, so a draw of 0.05 gives 5,000,000 and is redrawn, while 0.42 gives
            // 42,000,000 and ends the loop. The starting value 0 forces at least one draw.
            while (true) {
                if (rand >= 10000000) {
                    break;
                }
                rand = (int) (Math.random() * 100000000);
            }
            map.put("REM", rand + "");
            map.put("REM1", "1.5");
            map.put("REM2", AppConfig.appid);
            map.put("LOGOTP", params.getString(KEY_PAY_TYPE));
            Log.i("wyl", "微信支付请求的数据:" + map.toString());
            // The post is asynchronous, so this method returns 0 before any response; a 0 only
            // means the request was sent.
            HttpClient.getXMLWithPostUrl("h5pay/sdkAction.pay", map, new HttpInterface() {
                @Override
                public void requestSuccess(HttpResponse resData) {
                    XmlNodeData xmlNode = resData.getXml();
                    String rspCode = xmlNode.getText("RESPONSECODE");
                    String rspMsg = xmlNode.getText("RESPONSEMSG");
                    // An empty or null response code is treated as malformed data and shown as a
                    // dialog; cb is not called.
                    if ("".equals(rspCode) || rspCode == null) {
                        DialogUtils.showDialog(mContext, "返回数据异常");
                    } else if (RSP_CODE_SUCCESS.equals(rspCode)) {
                        PayReq req = new PayReq();
                        // Each PayReq field is copied unchanged from the response XML.
                        req.appId = xmlNode.getText("SDK_APPID");
                        req.partnerId = xmlNode.getText("SDK_PARTNERID");
                        req.prepayId = xmlNode.getText("SESSION_ID");
                        req.nonceStr = xmlNode.getText("SDK_NONCESTR");
                        req.timeStamp = xmlNode.getText("SDK_TIMESTAMP");
                        req.packageValue = xmlNode.getText("SDK_PACKAGE");
                        req.sign = xmlNode.getText("SDK_PAYSIGN");
                        req.extData = "app data"; // optional
                        Log.i("wyl", "requestSuccess rspCode==" + rspCode);
                        cb.onWeChatPayComplete(rspCode, rspMsg, req);
                    } else if ("".equals(rspMsg) || rspMsg == null) {
                        DialogUtils.showDialog(mContext, "返回数据异常");
                    } else {
                        DialogUtils.showDialog(mContext, rspMsg + "|" + rspCode);
                    }
                }

                @Override
                public void requestFailed(HttpResponse resData) {
                    DialogUtils.showDialog(mContext, "请求发送失败，请重试！");
                    Log.i("wyl", "requestFailed =" + resData.getText());
                }

                @Override
                public void executeFailed(HttpResponse resData) {
                    DialogUtils.showDialog(mContext, "请求发送失败，请重试！");
                    Log.i("wyl", "executeFailed" + resData.getText());
                }
            });

        } else {
            status = PAY_STATUS_PARAM_INVALID;
        }
        return status;
    }

    /**
     * 功能描述： 真实支付方法，用于接收参数，向富友下单并校验返回签名
     *
     * @param context
     * @param mchntMsg
     * @param cb
     * @return int
     */
    private int executePay(Context context, MchantMsgBean mchntMsg, final FyPayCallBack cb) {
        mContext = context;
        int status = PAY_STATUS_OK;
        // Checks run in order: the forced-update flag first, then the callback, so a null callback
        // during an update still returns 3.
        if (InstallHandler.FORCE_UPDATE.equals(InstallHandler.getUPDATE_FLAG())) {//正在更新SDK，不可用
            status = PAY_STATUS_UPDATE;
        } else if (cb == null) {
            status = PAY_STATUS_CALLBACK_INVALID;
        } else {
            // mchntMsg is dereferenced here without a null check, so callers must pass a non-null
            // bean.
            String MCHNTCD = mchntMsg.getMchntCd();//商户号
            String AMT = mchntMsg.getAmt();//充值金额
            String BACKURL = mchntMsg.getBackUrl();//通知商户地址
            String BANKCARD = mchntMsg.getCardNo();//银行卡号
            String MCHNTORDERID = mchntMsg.getOrderId();//商户订单号
            String IDTYPE = mchntMsg.getIDcardType();//证件类型
            String USERID = mchntMsg.getUserId();//富友平台用户号
            String IDNO = mchntMsg.getIDNo();//证件号
            String NAME = mchntMsg.getUserName();//用户名
            String REM1 = "1.5";//扩展字段
            String REM2 = "";//扩展字段
            String REM3 = "";//扩展字段
            String TYPE = "02";//sdk支付接口(渠道)
            String VERISON = "2.0";//sdk版本
            String SIGNTP = "MD5";//签名类型
            OrderBean.getInstance().init(mchntMsg);
            // The callback is kept in a static field, where other code can reach it after this
            // method has returned.
            fyPayCallBack = cb;
            HashMap<String, String> map = new HashMap<String, String>();
            // These copies survive until the response arrives, when initBundle moves them into the
            // fields read by getOrderInfo.
            midcardtype = mchntMsg.getIDcardType();
            mmoney = mchntMsg.getAmt();
            mname = mchntMsg.getUserName();
            midCard = mchntMsg.getIDNo();
            mcardno = mchntMsg.getCardNo();
            // The request signature is an MD5 of twelve values joined with "|" in this fixed
            // order, ending with the merchant key; the key itself is never put in the posted map.
            // Changing the order or separators changes the signature the server checks.
            String SIGN = MD5UtilString.MD5Encode(TYPE + "|" + VERISON + "|" + MCHNTCD + "|"
                    + MCHNTORDERID + "|" + USERID + "|" + AMT + "|" + BANKCARD + "|" + BACKURL + "|"
                    + NAME + "|" + IDNO + "|" + IDTYPE + "|" + mchntMsg.getKey());
            // These setters write back the values just read, then the bean also receives the
            // signature, sign type, channel type and version, so the map below is filled from the
            // bean.
            mchntMsg.setMchntCd(MCHNTCD);
            mchntMsg.setAmt(AMT);
            mchntMsg.setBackUrl(BACKURL);
            mchntMsg.setCardNo(BANKCARD);
            mchntMsg.setOrderId(MCHNTORDERID);
            mchntMsg.setIDcardType(IDTYPE);
            mchntMsg.setUserId(USERID);
            mchntMsg.setIDNo(IDNO);
            mchntMsg.setUserName(NAME);
            mchntMsg.setSignKey(SIGN);
            mchntMsg.setSdkSignTp(SIGNTP);
            mchntMsg.setSdkType(TYPE);//sdk支付接口(渠道)
            mchntMsg.setSdkVersion(VERISON);
            map.put("VERSION", mchntMsg.getSdkVersion());//sdk版本
            map.put("MCHNTCD", mchntMsg.getMchntCd());//商户号
            map.put("MCHNTORDERID", mchntMsg.getOrderId());//商户订单号
            map.put("USERID", mchntMsg.getUserId());//富友平台用户号
            map.put("AMT", mchntMsg.getAmt());//充值金额
            map.put("TYPE", mchntMsg.getSdkType());//sdk支付接口(渠道)
            map.put("BANKCARD", mchntMsg.getCardNo());//银行卡号
            map.put("BACKURL", mchntMsg.getBackUrl());//通知商户地址
            map.put("NAME", mchntMsg.getUserName());//用户名
            map.put("IDNO", mchntMsg.getIDNo());//证件号
            map.put("IDTYPE", mchntMsg.getIDcardType());//证件类型
            map.put("REM1", REM1);//扩展字段
            map.put("REM2", REM2);//扩展字段
            map.put("REM3", REM3);//扩展字段
            map.put("SIGNTP", mchntMsg.getSdkSignTp());//签名类型
            map.put("SIGN", mchntMsg.getSignKey());//签名
            HttpClient.getXMLWithPostUrl("sdkpay/orderAction.pay", map, new HttpInterface() {
                @Override
                public void requestSuccess(HttpResponse resData) {
                    mXmlNodeData = resData.getXml();
                    String signString = "";
                    // Only the success code leads to signature checking; any other code shows
                    // RESPONSEMSG in a dialog.
                    if (mXmlNodeData.getText("RESPONSECODE") != null && RSP_CODE_SUCCESS.equals(mXmlNodeData.getText("RESPONSECODE"))) {
                        // The expected signature is rebuilt from ten trimmed response fields
                        // joined with "|", followed by a double MD5 of the same fixed string that
                        // getOrderInfo sends as KEY, then hashed again by EncryptUtils.md5Encrypt.
                        signString = mXmlNodeData.getText("TYPE").trim() + "|"
                                + mXmlNodeData.getText("VERSION").trim() + "|"
                                + mXmlNodeData.getText("RESPONSECODE").trim() + "|"
                                + mXmlNodeData.getText("MCHNTCD").trim() + "|"
                                + mXmlNodeData.getText("MCHNTORDERID").trim() + "|"
                                + mXmlNodeData.getText("USERID").trim() + "|"
                                + mXmlNodeData.getText("ORDERID").trim() + "|"
                                + mXmlNodeData.getText("CTP").trim() + "|"
                                + mXmlNodeData.getText("CNM").trim() + "|"
                                + mXmlNodeData.getText("INSCD").trim() + "|"
                                + MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02")).trim();
                        String Sing = EncryptUtils.md5Encrypt(signString);
                        // The computed hash is lowercased before comparing, so SIGN must arrive in
                        // lowercase; on a mismatch no page opens and only a dialog is shown.
                        if (Sing.toLowerCase().equals(mXmlNodeData.getText("SIGN"))) {
                            //跳转到网页
                            openPayPage();
                        } else {
                            DialogUtils.showDialog(mContext, "数据被篡改");
                        }
                    } else {
                        DialogUtils.showDialog(mContext, mXmlNodeData.getText("RESPONSEMSG"));
                    }
                }

                @Override
                public void requestFailed(HttpResponse resData) {
                    // The HTTP status from the response is appended to the network error message.
                    DialogUtils.showDialog(mContext, "请求失败,请检查网络!" + resData.getHttpStatus());
                }

                @Override
                public void executeFailed(HttpResponse resData) {
                    DialogUtils.showDialog(mContext, "请求失败!");
                }
            });
        }
        return status;
    }

    /**
     * 功能描述：
     * 跳转新页面添加银行卡到富友
     *
     * @return void
     */
    private void openPayPage() {
        // Turns the release flag set through setDev into the string the web page receives.
        if (HttpConfig.getInstance().isRelease()) {
            misRelease = "true";
        } else {
            misRelease = "false";
        }
        // Passes mBundles back into initBundle, which clears it and fills the order fields from
        // the stored response; this has to happen before the page starts and calls getOrderInfo.
        FyPay.getInstance().initBundle(mBundles);
        Intent intent = new Intent();
        intent.setAction("com.talvatia.mobile.action_pay");
        intent.putExtra("key_url", "file:///" + ZipUtil.getRootPath(mContext) + "card_setup_debit.html");
        intent.setClass(mContext, FyWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 功能描述： 绑定支付参数
     *
     * @param bundle
     * @return void
     */
    public void initBundle(Bundle bundle) {
        // A non-null bundle is cleared, dropping any earlier entries; the fields below are filled
        // from mXmlNodeData and the executePay copies, not written into the bundle.
        mBundles = bundle;
        if (mBundles != null) {
            mBundles.clear();
        }
        FyPay.instance.mBundles = bundle;
        // mXmlNodeData must already hold a response here, which holds when this is reached through
        // openPayPage after a verified order.
        version = mXmlNodeData.getText("VERSION");
        mchntCd = mXmlNodeData.getText("MCHNTCD");
        orderNo = mXmlNodeData.getText("ORDERID");
        mchntOrderId = mXmlNodeData.getText("MCHNTORDERID");
        userId = mXmlNodeData.getText("USERID");
        cardno = mcardno;
        cardType = mXmlNodeData.getText("CTP");
        idCard = midCard;
        name = mname;
        paytype = mXmlNodeData.getText("TYPE");
        money = mmoney;
        bankname = mXmlNodeData.getText("CNM");
        idcardtype = midcardtype;
    }

    /**
     * 功能描述： 获取下单信息，用于网页端展示
     *
     * @return String
     */
    public String getOrderInfo() {
        // JSONObject.put with a null value removes the key, so before a verified order most fields
        // are simply missing from the result; KEY is always present and misRelease only once
        // openPayPage has run.
        JSONObject orderJSon = new JSONObject();
        try {
            orderJSon.put(KEY_VERSION, version);
            orderJSon.put(KEY_MCHNT_CD, mchntCd);
            orderJSon.put(KEY_ORDER_NO, orderNo);
            orderJSon.put(KEY_MCHNTORDERID, mchntOrderId);
            orderJSon.put(KEY_USER_ID, userId);
            orderJSon.put("cardno", cardno);
            orderJSon.put(KEY_BANKE_CARD_TYPE, cardType);
            orderJSon.put("idCard", idCard);
            orderJSon.put("name", name);
            orderJSon.put("paytype", paytype);
            orderJSon.put("money", money);
            orderJSon.put(KEY_BANK_NAME, bankname);
            orderJSon.put("misRelease", misRelease);
            orderJSon.put("idcardtype", idcardtype);
            orderJSon.put(KEY, MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderJSon.toString();
    }

    /**
     * 功能描述： 设置运行环境
     *
     * @param release true为发布版本
     */
    public static void setDev(boolean release) {
        // The flag takes effect for pages opened afterwards, because openPayPage reads it each
        // time it runs.
        HttpConfig.getInstance().setRelease(release);
    }


}
