/*
 * Draws its text along the upper half of an ellipse that spans the view's width. Setting the text
 * or the colour invalidates the view. onDraw rebuilds the arc on every pass, so the curve follows
 * the current size.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.application.zomato.partner.dining.R

/**
 * A text drawn along an arc, e.g. across the top of a round image.
 */
class CurvedTextViewType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.sushi_spacing_base)
        textAlign = Paint.Align.CENTER
    }
    private val path = Path()
    var text: String? = null
        set(value) {
            field = value
            invalidate()
        }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn while text is null.
        val value = text ?: return
        path.reset()
        // The oval is twice the view's height, so its upper half fills the whole view. The arc
        // starts at 180 degrees (the left edge) and sweeps 180 degrees over the top to the right
        // edge.
        path.addArc(RectF(0f, 0f, width.toFloat(), height * 2f), 180f, 180f)
        // A vertical offset of one text size moves the glyphs to the inner side of the arc. Since
        // the arc touches the top edge, this keeps them inside the view.
        canvas.drawTextOnPath(value, path, 0f, paint.textSize, paint)
    }
}
