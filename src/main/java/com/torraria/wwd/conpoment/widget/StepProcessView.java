/*
 * Draws a five-step horizontal progress bar: a grey track joining five evenly spaced grey dots
 * with a centered label under each, then, for the current step, the dots reached so far and the
 * track between them repainted in the finished color and radius. Colors, sizes and track thickness
 * come from styled attributes in init. onMeasure turns the view's size into the column width and
 * the two vertical positions that onDraw uses. Callers move the bar with setStep, which stores the
 * step and requests a redraw.
 */
package com.torraria.wwd.conpoment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.torraria.wwd.R;

public class StepProcessView extends View {

    private TextPaint mTextPaint;
    private Paint mPaint;
    /**
     * Sizes read in init are in pixels, as TypedArray.getDimension returns them, so the defaults
     * are raw pixel values, not dp.
     */
    private float bottomTextSize;
    private int bottomTextColor;
    private int finishedCircleColor;
    private float finishedCircleRadius;
    private int unFinishedCircleColor;
    private float unFinishedCircleRadius;
    private float lineHeight;
    private float width;
    private float height;
    /**
     * One fifth of the width; dot k (0 to 4) is centered at lineWidth / 2 + k * lineWidth, so each
     * dot sits in the middle of its own fifth.
     */
    private float lineWidth;
    /**
     * Number of completed steps: 0 draws no progress, 1 to 4 fill that many dots, and any other
     * value fills all five.
     */
    private int currentStep;
    /**
     * Y of the dot centers and the track, a quarter of the height down; textVertical is the label
     * baseline at 60% of the height.
     */
    private float verticalCenter;
    private float textVertical;

    public StepProcessView(Context context) {
        super(context);
        init(context, null);
    }


    public StepProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, every size and color here
        // stays at Java's default 0, so track, dots and text are drawn with zero size in a fully
        // transparent color.
        if (attrs != null) {
            // The get calls below pick attributes by position, so each number must match that
            // attribute's position in R.styleable.StepProcessView.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepProcessView);
            bottomTextSize = typedArray.getDimension(4, 15.0f);
            bottomTextColor = typedArray.getColor(5, 0xff666666);
            unFinishedCircleColor = typedArray.getColor(3, 0xffe6eaee);
            unFinishedCircleRadius = typedArray.getDimension(2, 10.0f);
            finishedCircleColor = typedArray.getColor(1, 0xff007ee1);
            finishedCircleRadius = typedArray.getDimension(0, 15.0f);
            lineHeight = typedArray.getDimension(6, 2.0f);
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width takes the spec's size in every mode, whatever the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        // For a 1000 x 200 view, lineWidth is 200, dot centers fall at x = 100, 300, 500, 700 and
        // 900, the dots and track sit at y = 50 and the label baseline at y = 120.
        lineWidth = width * 0.2f;
        verticalCenter = height * 0.25f;
        textVertical = height * 0.6f;
        // This replaces the size set by super.onMeasure, so the view takes the spec width and the
        // height from measureHeight.
        setMeasuredDimension((int) width, (int) (height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One paint draws the grey layer first and is recolored for the progress layer, so the
        // progress drawn later covers the grey parts beneath it.
        mPaint.setColor(unFinishedCircleColor);

        // 画默认底部线
        float lineTop = verticalCenter - lineHeight / 2;
        float lineBottom = verticalCenter + lineHeight / 2;
        // The track runs from the first dot's center to the last dot's center, lineHeight thick
        // and centered on verticalCenter.
        canvas.drawRect(new RectF(lineWidth / 2, lineTop, width - lineWidth / 2, lineBottom), mPaint);

        // 画默认圆点
        canvas.drawCircle(lineWidth / 2, verticalCenter, unFinishedCircleRadius, mPaint);
        canvas.drawCircle(lineWidth / 2 + lineWidth, verticalCenter, unFinishedCircleRadius, mPaint);
        canvas.drawCircle(lineWidth / 2 + lineWidth * 2, verticalCenter, unFinishedCircleRadius, mPaint);
        canvas.drawCircle(lineWidth / 2 + lineWidth * 3, verticalCenter, unFinishedCircleRadius, mPaint);
        // width - lineWidth / 2 equals lineWidth / 2 + lineWidth * 4, the fifth column's center.
        canvas.drawCircle(width - lineWidth / 2, verticalCenter, unFinishedCircleRadius, mPaint);

        // 画文字
        mTextPaint.setColor(bottomTextColor);
        mTextPaint.setTextSize(bottomTextSize);
        // CENTER alignment makes each x below the middle of its label, so every label lines up
        // under its dot.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("身份认证", lineWidth / 2, textVertical, mTextPaint);
        canvas.drawText("银行卡认证", lineWidth / 2 + lineWidth, textVertical, mTextPaint);
        canvas.drawText("联系人认证", lineWidth / 2 + lineWidth * 2, textVertical, mTextPaint);
        canvas.drawText("运营商认证", lineWidth / 2 + lineWidth * 3, textVertical, mTextPaint);
        canvas.drawText("芝麻分认证", width - lineWidth / 2, textVertical, mTextPaint);

        // 画进度
        mPaint.setColor(finishedCircleColor);
        // Step n repaints dots 0 to n - 1 and the track from the first dot to dot n - 1, so step 1
        // only repaints the first dot. The default branch also catches negative steps, which
        // therefore show all five dots finished.
        switch (currentStep) {
            case 0:
                break;
            case 1:
                canvas.drawCircle(lineWidth / 2, verticalCenter, finishedCircleRadius, mPaint);
                break;
            case 2:
                canvas.drawRect(new RectF(lineWidth / 2, lineTop, (lineWidth / 2 + lineWidth), lineBottom), mPaint);
                canvas.drawCircle(lineWidth / 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                break;
            case 3:
                canvas.drawRect(new RectF(lineWidth / 2, lineTop, (lineWidth / 2 + lineWidth * 2), lineBottom), mPaint);
                canvas.drawCircle(lineWidth / 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 2, verticalCenter, finishedCircleRadius, mPaint);
                break;
            case 4:
                canvas.drawRect(new RectF(lineWidth / 2, lineTop, (lineWidth / 2 + lineWidth * 3), lineBottom), mPaint);
                canvas.drawCircle(lineWidth / 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 3, verticalCenter, finishedCircleRadius, mPaint);
                break;
            default:
                canvas.drawRect(new RectF(lineWidth / 2, lineTop, (lineWidth / 2 + lineWidth * 4), lineBottom), mPaint);
                canvas.drawCircle(lineWidth / 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 2, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 3, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2 + lineWidth * 4, verticalCenter, finishedCircleRadius, mPaint);
                break;

        }
    }

    /**
     * 设置第几步
     */
    public void setStep(int step) {
        // Any int is stored as is and onDraw's switch maps it to a picture; invalidate schedules
        // onDraw so the change shows on the next frame.
        this.currentStep = step;
        invalidate();
    }

    /**
     * 获取默认高度
     */
    private int measureHeight(int measureSpec) {
        // The result becomes the measured height and, through onMeasure, the base for the dot row
        // and the label baseline.
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST (wrap_content) take the given size, as a plain View does; UNSPECIFIED
        // gives the initial 0.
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
}
