/*
 * Draws the source through a clamped shader onto a new ARGB bitmap of the same size. Only pixels
 * inside the rounded rectangle are painted, so the corners stay transparent.
 */
package com.mc.cpyr.module_magic_camera.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

/** Copies a bitmap with rounded corners. */
class RoundedBitmapTransform(private val source: Bitmap) {
    fun transform(radius: Int): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // The same radius rounds both axes. For example, radius 20 on a 100×100 source cuts a
        // 20-pixel arc at each corner, and radius 0 gives a plain copy.
        Canvas(output).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
