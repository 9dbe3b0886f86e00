/*
 * Animates a tick mark. play() runs a ValueAnimator from 0 to 1, and each update stores the
 * fraction and redraws. onDraw draws only that fraction of the tick's length. When the animation
 * ends, the GtListener, if set, hears onFinish.
 */
package com.geetest.sdk.Bind;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * The success view: play() draws a tick over 500 ms, then tells its listener.
 */
public class GT3View extends View {
    public interface GtListener {
        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the tick that is drawn; it stays 0 until play() runs, so nothing is visible
     * before that.
     */
    private float progress;
    private GtListener listener;

    public GT3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3973FF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    public void play() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        Path tick = new Path();
        // The points are fractions of the view's size, so the tick scales with the view: one
        // stroke down-right, then one up-right.
        tick.moveTo(w * 0.2f, h * 0.5f);
        tick.lineTo(w * 0.42f, h * 0.72f);
        tick.lineTo(w * 0.8f, h * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        Path drawn = new Path();
        // E.g. progress 0.5 draws the first half of the combined length of both strokes;
        // startWithMoveTo makes the segment begin at the tick's first point.
        measure.getSegment(0, measure.getLength() * progress, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
