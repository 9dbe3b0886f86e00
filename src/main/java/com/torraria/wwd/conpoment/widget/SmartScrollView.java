/*
 * Reports every scroll change to one listener as exactly one of three cases: top, bottom or in
 * between.
 */
package com.torraria.wwd.conpoment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it reaches the top, the bottom, or scrolls between.
 */
public class SmartScrollView extends ScrollView {
    private ISmartScrollChangedListener mListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) return;
        // The checks run in order, so content shorter than the view, at t 0, reports top rather
        // than bottom.
        if (t == 0) {
            mListener.onScrolledToTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mListener.onScrolledToBottom();
        } else {
            mListener.onScrolling();
        }
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolling();
    }
}
