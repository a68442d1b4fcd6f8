/*
 * Holds the paints and colours for drawing a shadow, and derives three translucent variants of one
 * base colour through setShadowColor.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final int[] gradientColors = new int[3];
    public static final float[] gradientPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public int ambientAlpha;
    public final Paint ambientPaint;
    public final Paint backgroundPaint;
    public final Paint blurPaint;
    public int fillAlpha;
    public final Paint fillPaint;
    public final Path path = new Path();
    public int spotAlpha;

    {
        // Order matters here: ambientPaint must exist before setShadowColor writes to it.
        // fillPaint is made fully transparent, and backgroundPaint copies blurPaint's dither flag
        // and fill style.
        Paint paint = new Paint();
        this.fillPaint = paint;
        Paint paint2 = new Paint();
        this.ambientPaint = paint2;
        setShadowColor(-16777216);
        paint.setColor(0);
        Paint paint3 = new Paint(4);
        this.blurPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        this.backgroundPaint = new Paint(paint3);
    }

    public final void setShadowColor(int color) {
        // The three fields hold whole colours, not bare alphas. The base RGB is kept and only the
        // alpha is replaced, so opaque black (0xFF000000) gives 0x44000000, 0x14000000 and
        // 0x00000000.
        this.spotAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.ambientAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.fillAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.ambientPaint.setColor(this.spotAlpha);
    }
}
