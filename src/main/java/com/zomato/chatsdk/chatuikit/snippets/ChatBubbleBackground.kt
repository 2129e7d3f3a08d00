/*
 * Paints a chat bubble's own background behind its children. The setters change the fill and
 * outline paints and invalidate. onDraw rebuilds one path on every draw from the current size,
 * direction and drawTip flag, fills it and, when allowed, strokes it before the children are
 * drawn.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout

/**
 * The background of a chat bubble: a rounded box in the bubble colour, outlined in the shadow
 * colour, with a tip at the top corner on the side the bubble comes from when [drawTip] is set.
 */
class ChatBubbleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaxWidthLinearLayout(context, attrs, defStyleAttr) {

    enum class BubbleDirection { LEFT, RIGHT }

    var drawTip = false
    var bubbleDirection = BubbleDirection.LEFT

    /** Whether the outline in the shadow colour is drawn. */
    var isShadowEnabled = true

    private val density = resources.displayMetrics.density
    private val radius = 12 * density
    private val tip = 8 * density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = 0
    }
    private val path = Path()
    private val tipPath = Path()
    private val box = RectF()

    init {
        // A layout skips onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false)
    }

    fun setBgColor(color: Int) {
        fill.color = color
        invalidate()
    }

    fun setShadowColor(color: Int) {
        outline.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With a tip, the box gives up tip width on the side the bubble comes from, leaving room
        // for the tip inside the view. At density 2 the tip is 16 px, so a 300 px wide left
        // bubble's box runs from 16 to 300.
        val inset = if (drawTip) tip else 0f
        val left = if (bubbleDirection == BubbleDirection.LEFT) inset else 0f
        val right = width - if (bubbleDirection == BubbleDirection.RIGHT) inset else 0f
        box.set(left, 0f, right, height.toFloat())
        path.reset()
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        if (drawTip) {
            tipPath.reset()
            if (bubbleDirection == BubbleDirection.LEFT) {
                // A triangle from the view's top-left corner along the top edge to where the box's
                // corner rounding ends, then down to twice the tip height on the box's edge; at
                // density 2 that is (0,0), (40,0), (16,32).
                tipPath.moveTo(0f, 0f)
                tipPath.lineTo(left + radius, 0f)
                tipPath.lineTo(left, tip * 2)
            } else {
                tipPath.moveTo(width.toFloat(), 0f)
                tipPath.lineTo(right - radius, 0f)
                tipPath.lineTo(right, tip * 2)
            }
            tipPath.close()
            // Joining the triangle and the box into one path means the stroke runs only around the
            // combined outline and not along the seam between them.
            path.op(tipPath, Path.Op.UNION)
        }
        canvas.drawPath(path, fill)
        // An outline colour of 0, its initial value, turns the stroke off even while
        // isShadowEnabled is true.
        if (isShadowEnabled && outline.color != 0) canvas.drawPath(path, outline)
        super.onDraw(canvas)
    }
}
