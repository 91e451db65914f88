/*
 * Reserves empty space: the intrinsic width and height both equal the given size, and draw paints
 * nothing. Where it is used, such as a divider, only its size counts.
 */
package base.util.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A transparent drawable of the given size, used as a gap between items. */
public final class SpaceDrawable extends Drawable {
    private final int size;

    public SpaceDrawable(int size) {
        this.size = size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha and colour filter have nothing to act on, since draw paints nothing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
