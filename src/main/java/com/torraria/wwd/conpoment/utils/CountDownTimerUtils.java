package com.torraria.wwd.conpoment.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts the "get code" button down from 60 seconds, disabled, then enables it again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button mButton;

    public CountDownTimerUtils(Button button) {
        // Counts 60 seconds in 1-second ticks. Integer division drops the fraction, so 59999 ms
        // shows 59.
        super(60000, 1000);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled again on every tick, so the button stays off until onFinish.
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取");
        mButton.setEnabled(true);
    }
}
