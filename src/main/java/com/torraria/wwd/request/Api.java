package com.torraria.wwd.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's backend calls. Each posts a form to HOST and hands the answer to the handler as a
 * Message: what = the code given, obj = the response body; arg1 = -1 when the request failed.
 */
public class Api {
    /** The backend's root; the setting wwd.server points it elsewhere. */
    public static final String HOST = System.getProperty("wwd.server", "https://api.example");
    private static final String API = HOST + "/wwdapp/Api/";

    private final Handler mHandler;

    /** The context goes unused: the answers go to the handler. */
    public Api(Handler handler, Context context) {
        mHandler = handler;
    }

    /**
     * Posts keyValues (key, value, key, value ...) to the method's path under API, tagged with
     * the method's name.
     */
    private void post(final int what, String method, String... keyValues) {
        PostRequest request = OkGo.post(API + method).tag(method);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            request.params(keyValues[i], keyValues[i + 1]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                mHandler.sendMessage(mHandler.obtainMessage(what, body));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Message msg = mHandler.obtainMessage(what, e.getMessage());
                msg.arg1 = -1;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void userLogin(int what, String phone, String password, String type) {
        post(what, "userLogin", "phone", phone, "password", password, "type", type);
    }

    public void resetPwd(int what, String phone, String code, String password) {
        post(what, "resetPwd", "phone", phone, "code", code, "password", password);
    }

    public void getMxKey(int what) {
        post(what, "getMxKey");
    }

    public void realApprovePage(int what, String userId) {
        post(what, "realApprovePage", "user_id", userId);
    }

    public void queryAuthStatus(int what, String userId) {
        post(what, "queryAuthStatus", "user_id", userId);
    }

    public void getBankNameList(int what) {
        post(what, "getBankNameList");
    }

    public void queryBankName(int what, String bankNo) {
        post(what, "queryBankName", "bank_no", bankNo);
    }

    public void addBankCard(int what, String userId, String name, String bankName, String bankId, String bankNo) {
        post(what, "addBankCard", "user_id", userId, "name", name, "bank_name", bankName,
                "bank_id", bankId, "bank_no", bankNo);
    }

    public void editBankCard(int what, String name, String userId, String bankName, String bankNo, String bankId) {
        post(what, "editBankCard", "name", name, "user_id", userId, "bank_name", bankName,
                "bank_no", bankNo, "bank_id", bankId);
    }

    public void bankList(int what, String userId) {
        post(what, "bankList", "user_id", userId);
    }

    public void applyLoanPage(int what, String userId, int money) {
        post(what, "applyLoanPage", "user_id", userId, "money", String.valueOf(money));
    }

    public void applyForLoan(int what, String userId, String money) {
        post(what, "applyForLoan", "user_id", userId, "money", money);
    }

    public void getLoanRecords(int what, String userId, String status) {
        post(what, "getLoanRecords", "user_id", userId, "status", status);
    }

    public void getLoanNo(int what, int loanId) {
        post(what, "getLoanNo", "loan_id", String.valueOf(loanId));
    }

    public void enterDelayPage(int what, String loanId, String loanAmount) {
        post(what, "enterDelayPage", "loan_id", loanId, "loan_amount", loanAmount);
    }

    public void enterReloanPage(int what, String loanId, String loanAmount) {
        post(what, "enterReloanPage", "loan_id", loanId, "loan_amount", loanAmount);
    }

    public void messageList(int what, String userId) {
        post(what, "messageList", "user_id", userId);
    }

    public void fuyouPayOrder(int what, String userId, String loanId, String loanNo, int type, String money) {
        post(what, "fuyouPayOrder", "user_id", userId, "loan_id", loanId, "loan_no", loanNo, "type", String.valueOf(type), "money", money);
    }

    public void payPageOrder(int what, String userId, String loanId, String loanNo, int type, String money, String payWay) {
        post(what, "payPageOrder", "user_id", userId, "loan_id", loanId, "loan_no", loanNo, "type", String.valueOf(type), "money", money, "pay_way", payWay);
    }

    public void getImgCode(int what, String key) {
        post(what, "getImgCode", "key", key);
    }

    public void sendRegistCode(int what, String phone, String imgKey, String imgCode) {
        post(what, "sendRegistCode", "phone", phone, "img_key", imgKey, "img_code", imgCode);
    }

    public void userRegist(int what, String phone, String password, String code, String imgKey, String imgCode) {
        post(what, "userRegist", "phone", phone, "password", password, "code", code,
                "img_key", imgKey, "img_code", imgCode);
    }

    public void saveFaceAuth(int what, String userId, String name, String result) {
        post(what, "saveFaceAuth", "user_id", userId, "name", name, "result", result);
    }

    public void getQuota(int what, String userId) {
        post(what, "getQuota", "user_id", userId);
    }

    public void getServiceInfo(int what) {
        post(what, "getServiceInfo");
    }
}
