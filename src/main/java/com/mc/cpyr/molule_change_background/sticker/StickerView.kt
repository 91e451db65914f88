/*
 * Draws pictures on top of a frame's child views and lets one be moved with a finger. Each
 * DrawableSticker keeps a Matrix that maps its intrinsic-size rectangle into the view, and
 * drawing, hit testing and clamping all use that matrix. StickerView keeps stickers in insertion
 * order, draws them after the children, and drags the topmost one under the touch.
 */
package com.mc.cpyr.molule_change_background.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A picture laid over a [StickerView], placed by its matrix. */
class DrawableSticker(private val drawable: Drawable) {
    val matrix = Matrix()
    val width get() = drawable.intrinsicWidth
    val height get() = drawable.intrinsicHeight

    fun draw(canvas: Canvas) {
        // save and restore stop this sticker's matrix from affecting whatever draws after it.
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Where the sticker is in its view. */
    fun bounds() = RectF(0f, 0f, width.toFloat(), height.toFloat()).also { matrix.mapRect(it) }
}

/**
 * A frame whose children (the background) are drawn under its stickers. Unless locked, a sticker
 * follows a drag; constrained, it stays inside the frame. createBitmap() renders the whole.
 */
class StickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val stickers = mutableListOf<DrawableSticker>()
    private var locked = false
    private var constrained = false
    private var dragged: DrawableSticker? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setConstrained(constrained: Boolean) {
        this.constrained = constrained
    }

    /** Adds [sticker] in the middle, scaled to half the frame. */
    fun addSticker(sticker: DrawableSticker) {
        // Example: a 1000x800 frame and a 400x400 drawable give min(2.5, 2)/2 = 1, so the sticker
        // is drawn at 400x400, offset by (300, 200). Before layout, width and height are 0, which
        // gives scale 0.
        val scale = minOf(width.toFloat() / sticker.width, height.toFloat() / sticker.height) / 2
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2, (height - sticker.height * scale) / 2)
        stickers += sticker
        invalidate()
    }

    /**
     * View.draw runs dispatchDraw, so the bitmap holds both the children and the stickers. The
     * view needs a non-zero size or createBitmap throws.
     */
    fun createBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return false
        when (event.actionMasked) {
            // lastOrNull picks the sticker added last, which is drawn on top. If no sticker is
            // hit, dragged stays null and the event is not consumed.
            MotionEvent.ACTION_DOWN -> dragged = stickers.lastOrNull { it.bounds().contains(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> dragged?.let { move(it, event.x - lastX, event.y - lastY) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = null
        }
        // Updated on every event, so each move applies only the change since the previous event.
        lastX = event.x
        lastY = event.y
        return dragged != null
    }

    private fun move(sticker: DrawableSticker, dx: Float, dy: Float) {
        sticker.matrix.postTranslate(dx, dy)
        if (constrained) {
            val b = sticker.bounds()
            sticker.matrix.postTranslate(
                if (b.left < 0) -b.left else if (b.right > width) width - b.right else 0f,
                if (b.top < 0) -b.top else if (b.bottom > height) height - b.bottom else 0f
            )
        }
        invalidate()
    }
}
