/*
 * Bridges a payment web page and the native app. The page calls the @JavascriptInterface methods,
 * and each one posts its work to the main thread through mHandler. The work builds a result with
 * the crypto and device helpers, then answers through the JSCallBack, either by running a
 * javascript: URL or by calling a named page function. Values placed inside those URLs are quoted
 * with toJsString. The callback should be set before the page calls encry or getCmtInfo, because
 * they use it directly; the other entry points do nothing while it is null.
 */
package com.talvatia.mobile.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.GetDevicInformation;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.DeviceBean;
import com.talvatia.mobile.http.HttpConfig;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.Base64;
import com.talvatia.mobile.util.DESUtils;
import com.talvatia.mobile.util.EncryptUtils;
import com.talvatia.mobile.util.KeyUtilRandom;
import com.talvatia.mobile.util.MD5Util;
import com.talvatia.mobile.util.ZipUtil;
import com.talvatia.mobile.view.KeyBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JsPlugin {
    /**
     * js调用java时所暴露的接口类名
     */
    public static final String jsInterfaceName = "fypay";
    private Handler mHandler;
    private Context mContext;
    /**
     * Reused by getFile, which clears and refills it on each call, so a list returned earlier
     * changes when getFile runs again.
     */
    private List<File> mFileList = new ArrayList<File>();
    private JSCallBack jsCallBack;
    public void setJsCallBack(JSCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }
    /**
     * Scratch values of processLocalFileMac, kept across calls; mMd5s is reset at the start of
     * each run.
     */
    private String mMAC, mMd5, mMd5s;

    public JsPlugin(Context ctx) {
        mContext = ctx;
        mHandler = new Handler(mContext.getMainLooper());
    }

    /**
     * Treats null as empty; e.g. 3 bytes plus 2 bytes give 5 bytes, with buf2 starting at index 3.
     * Returns null, not an empty array, when both inputs are null or empty.
     */
    public static byte[] arraycat(byte[] buf1, byte[] buf2) {
        byte[] bufret = null;
        int len1 = 0;
        int len2 = 0;
        if (buf1 != null) {
            len1 = buf1.length;
        }
        if (buf2 != null) {
            len2 = buf2.length;
        }
        if (len1 + len2 > 0) {
            bufret = new byte[len1 + len2];
        }
        if (len1 > 0) {
            System.arraycopy(buf1, 0, bufret, 0, len1);
        }
        if (len2 > 0) {
            System.arraycopy(buf2, 0, bufret, len1, len2);
        }
        return bufret;
    }

    private static String toJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<'
                    || c == '>' || c == '&' || c < 0x20 || c == 0x7f
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * A random 8-character key DES-encrypts the data and is itself RSA-encrypted. Both Base64
     * results are decoded, joined with the DES bytes first, and re-encoded as one payload for
     * payOrder.sendPost. Outside release mode the plain data is sent instead. An exception is only
     * printed, so the page gets no call.
     */
    @JavascriptInterface
    public void encry(final String url, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String key = KeyUtilRandom.getRandom(8,
                            KeyUtilRandom.TYPE.LETTER_CAPITAL_NUMBER_SIGN);
                    String desData = DESUtils.encryptDES(data, key);
                    String rsaKey = EncryptUtils.rsaEncrypt(key);
                    byte[] desDataBytes = Base64.decode(desData);
                    byte[] rsaKeyBytes = Base64.decode(rsaKey);
                    byte[] cipherBytes = arraycat(desDataBytes, rsaKeyBytes);
                    String paramUrl = toJsString(url);
                    String cipherText = Base64.encode(cipherBytes);
                    String paramData;
                    if (!HttpConfig.getInstance().isRelease())
                        paramData = toJsString(data);
                    else
                        paramData = toJsString(cipherText);
                    jsCallBack.loadUrl("javascript:payOrder.sendPost(" + paramUrl + "," + paramData + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes three quoted values to payOrder.payWithBankCard: a device description (MAC,
     * manufacturer plus model, serial, OS release), a digest of the local web files, and an MD5 of
     * signSrc.
     */
    @JavascriptInterface
    public void getCmtInfo(final String signSrc) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String deviceInfo, pagesMac, payDataSign;
                DeviceBean bean = new DeviceBean();
                bean.setDevMac(GetDevicInformation.getDevMac(mContext));
                bean.setDevModel(Build.MANUFACTURER + Build.MODEL);
                bean.setDevSn(GetDevicInformation.getDevSn(mContext));
                bean.setSysVersion(Build.VERSION.RELEASE);
                deviceInfo = toJsString(bean.toString());
                pagesMac = toJsString(processLocalFileMac());
                payDataSign = toJsString(processSign(signSrc));
                jsCallBack.loadUrl("javascript:payOrder.payWithBankCard(" + deviceInfo
                        + "," + pagesMac + "," + payDataSign + ")");
            }
        });
    }

    protected String processSign(String signSrc) {
        return EncryptUtils.md5Encrypt(signSrc);
    }

    /**
     * Appends the MD5 of each listed file in list order, removes the text null that += writes for
     * a null digest, and returns the MD5 of the joined text. File.listFiles guarantees no order,
     * so the same files can give a different result if they are listed differently.
     */
    protected String processLocalFileMac() {
        File file;
        mMd5s = "";
        List<File> fileList = getFile(new File(ZipUtil.getRootPath(mContext), AppConfig.New_WEB_FILE_NM));
        for (int i = 0; i < fileList.size(); i++) {
            file = fileList.get(i);
            mMd5 = MD5Util.getFileMD5(file);
            mMd5s += mMd5;
            mMAC = mMd5s.replaceAll("null", "").trim();
        }
        return EncryptUtils.md5Encrypt(mMAC);
    }

    /**
     * Walks up to two levels below the ZipUtil root, with directories included. For each top-level
     * entry it adds its grandchildren first, then each child, then the entry itself. Returns the
     * shared mFileList.
     */
    public List<File> getFile(File file) {
        mFileList.clear();
        File root = new File(ZipUtil.getRootPath(mContext));
        File rootFiles[] = root.listFiles();
        for (File f : rootFiles) {
            if (f.isDirectory()) {
                File dirFiles[] = f.listFiles();
                for (File child : dirFiles) {
                    if (child.isDirectory()) {
                        File childFiles[] = child.listFiles();
                        for (File grandChild : childFiles) {
                            mFileList.add(grandChild);
                        }
                    }
                    mFileList.add(child);
                }
            }
            mFileList.add(f);
        }
        return mFileList;
    }

    /**
     * Sends the order held by the FyPay singleton to the page function the caller names.
     */
    @JavascriptInterface
    public void getOrderBaseInfo(final String functionName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.loadJsFunction(functionName, FyPay.getInstance()
                            .getOrderInfo());
                }
            }
        });
    }

    @JavascriptInterface
    public void giveUpPay() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.giveUpPay();
                }
            }
        });
    }

    @JavascriptInterface
    public void paySuccess(final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.paySuccess(data);
                }
            }
        });
    }

    /**
     * Attaches a plaintext native keyboard to the activity's decor view. Each result is quoted and
     * passed to the named page function; the random value is dropped. The cast requires the
     * constructor's context to be a FyWebActivity.
     */
    @JavascriptInterface
    public void showKeyBoard(final String functionName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    final KeyBoardView keyBoard = new KeyBoardView(mContext);
                    keyBoard.initKeyboard(
                            ((FyWebActivity) mContext).getWindow().getDecorView(),
                            KeyBoardView.KEYBOARD_TYPE.PLAINTEXT
                    );
                    keyBoard
                            .setOnResultCallback(new KeyBoardView.onResultCallback() {
                                @Override
                                public void onResult(String random, String result) {
                                    jsCallBack.loadUrl("javascript:" + functionName
                                            + "(" + toJsString(result) + ")");
                                }
                            });
                }
            }
        });
    }

    @JavascriptInterface
    public void exit(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.exit(msg);
                }
            }
        });
    }

    /**
     * In release mode the named function receives encryptString RSA-encrypted; otherwise it
     * receives the string unchanged. If encryption throws, the function gets an empty string, so
     * the page still gets an answer.
     */
    @JavascriptInterface
    public void getRSA(final String functionName, final String encryptString) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    try {
                        if (!HttpConfig.getInstance().isRelease())
                            jsCallBack.loadJsFunction(functionName, encryptString);
                        else
                            jsCallBack.loadJsFunction(functionName,
                                    EncryptUtils.rsaEncrypt(encryptString));
                    } catch (Exception e) {
                        jsCallBack.loadJsFunction(functionName, "");
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host screen; JsPlugin calls it on the main thread to run script in the
     * page and to report cancel, success and exit.
     */
    public interface JSCallBack {
        void giveUpPay();

        void paySuccess();

        void paySuccess(String data);

        void loadJsFunction(String functionName);

        void loadJsFunction(String functionName, String data);

        void loadJsFunction(String functionName, boolean result);

        void loadUrl(String url);

        void exit(String msg);
    }

}
