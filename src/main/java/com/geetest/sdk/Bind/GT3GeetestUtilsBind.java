package com.geetest.sdk.Bind;

import android.app.Activity;
import android.content.Context;

import com.geetest.sdk.GT3GeetestListener;
import com.geetest.sdk.GT3GeetestUtils;

/**
 * GT3GeetestUtils for a check started without a captcha button: it runs at once and shows its
 * progress in a GT3ChallengeDialog, the waiting view while it runs, the success view when the
 * caller calls gt3TestFinish, and the overtime view with the message and code when it fails or
 * the caller calls gt3CloseButton.
 */
public class GT3GeetestUtilsBind extends GT3GeetestUtils {
    private GT3ChallengeDialog challengeDialog;

    public GT3GeetestUtilsBind(Context context) {
        super(context);
    }

    public void getGeetest(final Activity activity, String api1, String api2, String language, GT3GeetestListener listener) {
        // Created before the listeners, since onRetry, onFinish and onError all use it.
        challengeDialog = new GT3ChallengeDialog(activity);
        challengeDialog.setGtListener(new GT3ChallengeDialog.GT3Listener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onResult(String errorCode, Boolean loaded) {
            }

            @Override
            public void onCallback(boolean success, String result) {
            }

            @Override
            public void onRetry() {
                // A retry shows the dialog again and reruns canWork with the same empty value as
                // the first run.
                challengeDialog.show();
                canWork("", activity);
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onClose() {
            }
        });
        setGt3ButtonListener(new GT3ButtonListener() {
            @Override
            public void onDialogReady() {
            }

            @Override
            public void onDialogShow() {
            }

            @Override
            public void onFinish() {
                // The caller's gt3TestFinish ends here with the success view.
                challengeDialog.showSuccess();
            }

            @Override
            public void onCancel2() {
            }

            @Override
            public void onCanWorkStart() {
            }

            @Override
            public void onCanWorkEnd() {
            }

            @Override
            public void onBeforeStart() {
            }

            @Override
            public void onError(String errormsg, String errorcode) {
                // Failures and gt3CloseButton both end in the overtime view with the message and
                // code.
                challengeDialog.showOvertime(errormsg, errorcode);
            }

            @Override
            public void onLogo() {
                // The logo choice goes to GT3ShowFlag; onNoLogo passes false.
                new GT3ShowFlag().setFlag(true);
            }

            @Override
            public void onNoLogo() {
                new GT3ShowFlag().setFlag(false);
            }
        });
        getGeetest(api1, api2, language, listener);
        // Shown before canWork, so the waiting view is up while the check runs.
        challengeDialog.show();
        canWork("", activity);
    }
}
