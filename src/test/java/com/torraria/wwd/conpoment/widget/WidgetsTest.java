/*
 * Draws StepProcessView and WaveBackgroundView into bitmaps under native graphics and checks pixel
 * colours at chosen points. It also checks that the wave's animation asks for redraws only while
 * the view is attached to a window. The draw helpers measure with an exact width and the given
 * height mode, require the measured height to equal the offered height, then lay out and draw onto
 * an ARGB bitmap.
 */
package com.torraria.wwd.conpoment.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torraria.wwd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private static Bitmap draw(View view, int width, int height) {
        return draw(view, width, height, View.MeasureSpec.EXACTLY);
    }

    private static Bitmap draw(View view, int width, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        // With AT_MOST this requires the view to take the whole offered height rather than a
        // smaller one.
        assertEquals(height, view.getMeasuredHeight());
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
        // The dot centres fall at x 50, 150, 250 and so on; at step 2 the first two dots, and the
        // line between them at x 100, are red, while the third dot and the line after it at x 300
        // are blue.
        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        assertEquals(Color.RED, bitmap.getPixel(150, 25));
        assertEquals(Color.RED, bitmap.getPixel(100, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(250, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(300, 25));
        // Above the dots the bitmap is left fully transparent.
        assertEquals(0, bitmap.getPixel(250, 5));
    }

    @Test
    public void stepProcessViewWrapsToItsOfferedHeightInTheDefaultColours() {
        StepProcessView steps = new StepProcessView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        steps.setStep(1);
        Bitmap bitmap = draw(steps, 500, 100, View.MeasureSpec.AT_MOST);
        // With no attributes, the finished dot uses 0xff007ee1 and the next, unfinished dot uses
        // 0xffe6eaee.
        assertEquals(0xff007ee1, bitmap.getPixel(50, 25));
        assertEquals(0xffe6eaee, bitmap.getPixel(150, 25));
    }

    @Test
    public void waveBackgroundDrawsTheBitmapUnderAWhiteWave() {
        // An exact height and a wrap_content one alike.
        for (int mode : new int[]{View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST}) {
            Bitmap bitmap = draw(new WaveBackgroundView(RuntimeEnvironment.getApplication(), null), 360, 120, mode);
            // The top pixel is opaque and not white, so the bitmap shows there; the bottom pixel
            // is white, from the wave.
            assertTrue(Color.alpha(bitmap.getPixel(180, 5)) == 255 && bitmap.getPixel(180, 5) != Color.WHITE);
            assertEquals(Color.WHITE, bitmap.getPixel(180, 118));
        }
    }

    @Test
    public void waveBackgroundRedrawsOnlyWhileAttached() {
        int[] frames = {0};
        // Overriding invalidate counts every redraw request the view makes.
        WaveBackgroundView wave = new WaveBackgroundView(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void invalidate() {
                frames[0]++;
                super.invalidate();
            }
        };
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rounds check that the animation starts again after re-attaching and stops again
        // after each removal.
        for (int round = 0; round < 2; round++) {
            screen.setContentView(wave);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(frames[0] > 0);
            ((ViewGroup) wave.getParent()).removeView(wave);
            // The count is reset after removal, so only requests made while detached are counted.
            frames[0] = 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, frames[0]);
        }
    }
}
