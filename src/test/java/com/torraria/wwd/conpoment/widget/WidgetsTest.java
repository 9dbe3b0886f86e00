package com.torraria.wwd.conpoment.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.torraria.wwd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void stepProcessViewDrawsItsStepsInTheStyledColours() {
        StepProcessView steps = new StepProcessView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.finishedCircleRadius, "12px")
                        .addAttribute(R.attr.finishedCircleColor, "#ff0000")
                        .addAttribute(R.attr.unFinishedCircleRadius, "10px")
                        .addAttribute(R.attr.unFinishedCircleColor, "#0000ff")
                        .addAttribute(R.attr.stepLineHeight, "4px")
                        .build());
        steps.setStep(2);
        // Five slots of 100 px; dots at a quarter of the height.
        Bitmap bitmap = draw(steps, 500, 100);
        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        assertEquals(Color.RED, bitmap.getPixel(150, 25));
        assertEquals(Color.RED, bitmap.getPixel(100, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(250, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(300, 25));
        assertEquals(0, bitmap.getPixel(250, 5));
    }

    @Test
    public void waveBackgroundDrawsTheBitmapUnderAWhiteWave() {
        Bitmap bitmap = draw(new WaveBackgroundView(RuntimeEnvironment.getApplication(), null), 360, 120);
        assertTrue(Color.alpha(bitmap.getPixel(180, 5)) == 255 && bitmap.getPixel(180, 5) != Color.WHITE);
        assertEquals(Color.WHITE, bitmap.getPixel(180, 118));
    }
}
