/*
 * Draws its own ticket outline behind its children. onDraw builds a rounded rectangle and
 * subtracts a circle centred on each side edge. It fills the result with a solid colour or a
 * horizontal gradient, strokes the same outline as a border, and, when asked, draws a dashed line
 * between the cuts. Each setter that changes the shape or the colours invalidates the view, so the
 * outline is rebuilt on the next draw.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A ticket-shaped background: a rounded rectangle with a half-circle cut (scallop) on each side
 * at scallopPositionPercent of its height, and a dashed divider between the cuts.
 */
class ZTicketBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var cornerRadius: Int = 0
        set(value) { field = value; invalidate() }
    var scallopRadius: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        set(value) { field = value; invalidate() }
    var scallopPositionPercent: Float = 50f
        set(value) { field = value; invalidate() }
    var showDivider: Boolean = true
        set(value) { field = value; invalidate() }
    /**
     * Kept to at least one pixel, so the border never has zero width.
     */
    var borderWidth: Int = resources.getDimensionPixelSize(R.dimen.dimen_point_five).coerceAtLeast(1)
    private var bgColor: Int = Color.WHITE
    private var borderColor: Int = Color.LTGRAY
    private var gradient: GradientColorData? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()

    init {
        // A FrameLayout skips onDraw by default; without this line the ticket shape would not be
        // drawn.
        setWillNotDraw(false)
    }

    override fun setBackgroundColor(color: Int) {
        // Overridden so the colour fills the ticket shape instead of the view's rectangle; it also
        // drops any gradient.
        bgColor = color
        gradient = null
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    /**
     * A null gradient falls back to the last solid colour set.
     */
    fun setBgGradient(data: GradientColorData?) {
        gradient = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return
        // The height of the cuts' centres; for example, a height of 200 at 50 percent gives 100.
        val cy = h * scallopPositionPercent / 100f
        val r = scallopRadius.toFloat()
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w, h), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        if (r > 0) {
            val cuts = Path().apply {
                // Circles centred on x 0 and x w overlap the rectangle only with their inner
                // halves, so each side loses a half-circle.
                addCircle(0f, cy, r, Path.Direction.CW)
                addCircle(w, cy, r, Path.Direction.CW)
            }
            path.op(cuts, Path.Op.DIFFERENCE)
        }
        val colors = gradient?.colors?.mapNotNull { AtomicViewUtils.resolveColorWithAlpha(context, it) }
        // Two or more resolved colours give a left-to-right gradient, exactly one is used as a
        // solid colour, and none, or no gradient at all, falls back to bgColor.
        fillPaint.shader = if (colors != null && colors.size >= 2)
            android.graphics.LinearGradient(0f, 0f, w, 0f, colors.toIntArray(), null, android.graphics.Shader.TileMode.CLAMP) else null
        fillPaint.color = colors?.singleOrNull() ?: bgColor
        canvas.drawPath(path, fillPaint)
        strokePaint.color = borderColor
        strokePaint.strokeWidth = borderWidth.toFloat()
        canvas.drawPath(path, strokePaint)
        if (showDivider && r > 0) {
            // Dashes and gaps are each half the cut radius. The line starts and ends half a radius
            // inside the cuts' inner edges; for example, a radius of 16 gives 8-pixel dashes
            // running from x 24 to w minus 24.
            strokePaint.pathEffect = android.graphics.DashPathEffect(floatArrayOf(r / 2, r / 2), 0f)
            canvas.drawLine(r * 1.5f, cy, w - r * 1.5f, cy, strokePaint)
            // Cleared so that the border stroke on the next draw stays solid.
            strokePaint.pathEffect = null
        }
        super.onDraw(canvas)
    }
}
