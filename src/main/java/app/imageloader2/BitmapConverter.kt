/*
 * Turns a Drawable into a Bitmap sized for a target Size and Scale. A BitmapDrawable whose bitmap
 * already has the wanted config is returned unchanged when inexact sizing is allowed or when
 * ScaleCalculator gives a factor of exactly 1.0. Every other case draws the drawable into a newly
 * created bitmap. A null or HARDWARE config becomes ARGB_8888 on both paths.
 */
package app.imageloader2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.ui.MathUtils
import sizing.Scale
import sizing.Size
import scaling.ScaleCalculator

object BitmapConverter {
    // Convert Drawable → Bitmap
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: Size,
        scale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val safeConfig = if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            if (bitmap.config == safeConfig) {
                if (allowInexactSize) return bitmap
                val srcW = bitmap.width
                val srcH = bitmap.height
                // Size.ORIGINAL targets the source's own dimensions, so the scale check compares
                // the bitmap with itself.
                val wPx = if (size == Size.ORIGINAL) srcW else size.width.evaluateDimension(scale)
                val hPx = if (size == Size.ORIGINAL) srcH else size.height.evaluateDimension(scale)
                if (ScaleCalculator.computeScale(srcW, srcH, wPx, hPx, scale) == 1.0) {
                    return bitmap
                }
            }
        }
        val drawableMutate = drawable.mutate()
        val srcWidth = (drawableMutate as? BitmapDrawable)?.bitmap?.width ?: drawableMutate.intrinsicWidth
        // Drawables with no intrinsic size report a non-positive value such as -1, and those fall
        // back to 512 pixels.
        val width = srcWidth.takeIf { it > 0 } ?: 512
        val srcHeight = (drawableMutate as? BitmapDrawable)?.bitmap?.height ?: drawableMutate.intrinsicHeight
        val height = srcHeight.takeIf { it > 0 } ?: 512
        val multiplier = ScaleCalculator.computeScale(
            width,
            height,
            if (size == Size.ORIGINAL) width else size.width.evaluateDimension(scale),
            if (size == Size.ORIGINAL) height else size.height.evaluateDimension(scale),
            scale
        )
        // Example: a 200×100 source with a multiplier of 0.5 gives a 100×50 bitmap.
        val bitmapWidth = MathUtils.roundToInt(width * multiplier)
        val bitmapHeight = MathUtils.roundToInt(multiplier * height)
        val result = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
        )
        // Keep the old bounds as plain values, setBounds mutates the same Rect
        val bounds = drawableMutate.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // The drawable paints into its current bounds, so they are stretched to the new bitmap for
        // the draw and then put back.
        drawableMutate.setBounds(0, 0, bitmapWidth, bitmapHeight)
        drawableMutate.draw(Canvas(result))
        drawableMutate.setBounds(left, top, right, bottom)
        return result
    }
}
