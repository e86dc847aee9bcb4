/*
 * Drawable used as a spinner background. It draws a filled rounded rectangle and a rounded border
 * over the whole bounds, then a down-arrow icon at the right edge, centered vertically. Corner
 * radius and arrow size are given in dp and converted to pixels on every draw.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import de.dorderia.nwzkompakt.R

class SpinnerBackground(private val context: Context) : Drawable() {

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_40)
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_80)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.spinner_border_width)
    }
    /**
     * Gap in pixels between the arrow's right side and the right edge of the bounds.
     */
    val marginNormal = context.resources.getDimension(R.dimen.margin_normal)

    override fun draw(canvas: Canvas) {
        val w = bounds.width()
        val h = bounds.height()

        val spinnerRectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        canvas.drawRoundRect(
            spinnerRectF,
            dpToPixel(CORNER_RADIUS),
            dpToPixel(CORNER_RADIUS),
            backgroundPaint
        )
        canvas.drawRoundRect(
            spinnerRectF,
            dpToPixel(CORNER_RADIUS),
            dpToPixel(CORNER_RADIUS),
            borderPaint
        )

        val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)

        val arrowHeight = dpToPixel(ARROW_HEIGHT).toInt()
        val arrowWidth = dpToPixel(ARROW_WIDTH).toInt()

        arrowDrawable?.setBounds(0, 0, arrowWidth, arrowHeight)
        // Example: bounds of 200x48 px, density 2 and a 16 px margin give a 26x16 px arrow, placed
        // at x = 200-16-26 = 158 and y = 24-8 = 16.
        val arrowX = w - marginNormal - arrowWidth
        val arrowY = h / 2f - arrowHeight / 2f
        // The finally block restores the saved count, which undoes the translation. Later drawing
        // on this canvas is then not shifted, even if drawing the arrow throws.
        val count = canvas.save()
        canvas.translate(arrowX, arrowY)

        try {
            arrowDrawable?.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    private fun dpToPixel(dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )

    /**
     * Alpha and color filters are ignored; the paints keep their resource colors.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE

    companion object {
        const val CORNER_RADIUS = 5f
        const val ARROW_HEIGHT = 8f
        const val ARROW_WIDTH = 13f
    }
}
