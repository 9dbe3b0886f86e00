/*
 * Animates a background of two white sine waves drifting over a stretched image. Two endless
 * linear animators, one with a 6-second and one with a 13-second cycle, each write a phase
 * fraction and invalidate the view. Every onDraw then rebuilds both wave paths from those
 * fractions and the stored size, draws the image over the whole view, and fills the two waves on
 * top. The animators are paused while the view is not visible, cancelled on detach and started
 * again on attach.
 */
package com.torraria.wwd.conpoment.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torraria.wwd.R;

public class WaveBackgroundView extends View {

    private Context mContext;
    /**
     * Width and height in pixels, set in onMeasure and read by calcuPath and onDraw.
     */
    private float width;
    private float height;

    private Paint mPaint;
    private Paint mBitmapPaint;

    private Path mPath1;
    private Path mPath2;
    private LinearGradient shader;
    private ValueAnimator animator1;
    /**
     * Phase of each wave as a fraction of one cycle, from 0 to 1; mFraction1 is written by
     * animator1 and mFraction2 by animator2.
     */
    private float mFraction1;
    private float mFraction2;
    private int times;
    private ValueAnimator animator2;


    public WaveBackgroundView(Context context) {
        super(context);
        init(null);
    }

    public WaveBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPath1 = new Path();
        mPath2 = new Path();
        mBitmapPaint = new Paint();
        // The animators start at construction, so the view redraws on every frame until it is
        // detached.
        startAnim();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Resume continues the animators from where pause stopped them, so the waves carry on from
        // the same phase instead of jumping.
        if (visibility == View.VISIBLE) {
            animator1.resume();
            animator2.resume();
        } else {
            if (animator1 != null && animator1.isRunning()) {
                animator1.pause();
            }
            if (animator2 != null && animator2.isRunning()) {
                animator2.pause();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animators cancelled at an earlier detach start again when the view is attached again.
        if (!animator1.isStarted())
            animator1.start();
        if (!animator2.isStarted())
            animator2.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animators would otherwise keep the detached view invalidating forever.
        animator1.cancel();
        animator2.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured size; width and height below are only kept for
        // drawing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is measured the same way as in StepProcessView.measureHeight, so an exact or
        // wrap_content height spec gives the height offered.
        height = measureHeight(heightMeasureSpec);
    }

    /**
     * 获取默认高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = size;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calcuPath();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_wave);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect destRect = new Rect(0, 0, (int) width, (int) height);
        // The whole bitmap is scaled into the view's bounds, so its aspect ratio follows the
        // view's.
        canvas.drawBitmap(bitmap, srcRect, destRect, mBitmapPaint);

        // setColor also resets alpha to 255, so each setAlpha must follow it; the first wave is
        // drawn at alpha 40 of 255, about 16% opaque, and the fully opaque second wave is painted
        // over it.
        mPaint.setColor(Color.WHITE);

        mPaint.setAlpha(40);
        canvas.drawPath(mPath1, mPaint);

        mPaint.setAlpha(255);
        canvas.drawPath(mPath2, mPaint);
    }

    private void startAnim() {
        // The animated int values are never read; only the animated fraction is used, which the
        // linear interpolator makes grow evenly from 0 to 1 over each 6-second cycle before
        // restarting.
        animator1 = ValueAnimator.ofInt(0, 1);
        animator1.setDuration(6000);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction1 = animation.getAnimatedFraction();
                invalidate();
            }
        });
        animator1.start();
        // The 13-second cycle makes the second wave drift more slowly than the first, so the two
        // waves keep shifting against each other.
        animator2 = ValueAnimator.ofInt(0, 1);
        animator2.setDuration(13000);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction2 = animation.getAnimatedFraction();
                invalidate();
            }
        });
        animator2.start();
    }

    private void calcuPath() {
        // Both paths are rebuilt from scratch each frame; without reset they would keep the
        // earlier frames' segments.
        mPath1.reset();
        mPath2.reset();
        mPath1.moveTo(0, height * 0.78f);
        mPath2.moveTo(0, height * 0.8f);
        // One point per pixel column: y = height * 0.78 + (width / 25) * sin(2.2 * PI * i / width
        // + 2 * PI * mFraction1). For width 1000 and height 400 the wave swings 40 px around y =
        // 312 and shows 1.1 periods; a full animator cycle adds 2 * PI to the phase, shifting the
        // wave one full period sideways.
        for (int i = 0; i < width; i++) {
            mPath1.lineTo(i, (float) (width / 25 * Math.sin(2.2f * Math.PI * i / width + 2 * Math.PI * mFraction1) + height * 0.78f));
        }

        // The second wave sits lower, at 80% of the height, swings width / 30 (about 33 px for
        // width 1000) and fits exactly one period across the width.
        for (int i = 0; i < width; i++) {
            mPath2.lineTo(i, (float) (width / 30 * Math.sin(2 * Math.PI * i / width + 2 * Math.PI * mFraction2) + height * 0.8f));
        }
        // Closing along the bottom corners turns each line into a region that the paint's default
        // fill style paints solid from the wave down to the bottom edge.
        mPath1.lineTo(width, height);
        mPath1.lineTo(0, height);
        mPath1.close();

        mPath2.lineTo(width, height);
        mPath2.lineTo(0, height);
        mPath2.close();
    }
}
