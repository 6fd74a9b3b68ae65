package xts.app.statistics.unti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VieaPagerHeaderTest {

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void triangleFollowsTheScroll() {
        // Built in code, and as from a layout.
        for (VieaPagerHeader header : new VieaPagerHeader[]{new VieaPagerHeader(RuntimeEnvironment.getApplication()),
                new VieaPagerHeader(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())}) {
            header.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, 1000, 100);
            int colour = Color.parseColor("#371A6B");

            // Five tabs of 200 px: the triangle sits under the middle of the first one, near the bottom.
            Bitmap before = draw(header);
            assertEquals(colour, before.getPixel(100, 96));
            assertNotEquals(colour, before.getPixel(500, 96));

            // Two and a half tabs further on.
            header.onscroll(2, 0.5f);
            Bitmap after = draw(header);
            assertEquals(colour, after.getPixel(600, 96));
            assertNotEquals(colour, after.getPixel(100, 96));
        }
    }
}
