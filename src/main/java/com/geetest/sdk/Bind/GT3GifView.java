/*
 * Draws the bitmap set by setGifResource, centred and rotated by the time since init(). It
 * schedules a redraw 50 ms after each draw, so it keeps turning as long as a bitmap is set.
 */
package com.geetest.sdk.Bind;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waiting view: draws the logo, turning slowly while the check runs.
 */
public class GT3GifView extends View {
    private Bitmap bitmap;
    /**
     * Time of init(); while it is zero, the starting angle is arbitrary.
     */
    private long start;

    public GT3GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        start = System.currentTimeMillis();
    }

    public void setGifResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.save();
        // Turns one degree per 5 ms, so a full turn takes 1800 ms; e.g. 900 ms after init gives
        // 180 degrees.
        canvas.rotate((System.currentTimeMillis() - start) / 5 % 360, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f, null);
        canvas.restore();
        postInvalidateDelayed(50);
    }
}
