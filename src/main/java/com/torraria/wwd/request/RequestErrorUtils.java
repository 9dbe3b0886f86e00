/*
 * Shows a short toast for a failed request, chosen by its request type. Only type 1 has a message,
 * so any other type shows nothing.
 */
package com.torraria.wwd.request;

import android.content.Context;
import android.widget.Toast;

import com.torraria.wwd.conpoment.constants.RequestWhatI;

public class RequestErrorUtils implements RequestWhatI {

    public static void showError(Context context, int requestType) {
        switch (requestType) {
            case 1:
                Toast.makeText(context, "短信验证码未成功发送,请稍后再试!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
