package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** A zig-zag edge, like a torn receipt, in the separator's colour. */
open class ZigZagSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.sushi_grey_200)
        style = Paint.Style.FILL
    }

    fun setData(data: SnippetConfigSeparator?) {
        context.resolveColorWithAlpha(data?.colorData)?.let { paint.color = it }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val tooth = height.coerceAtLeast(1).toFloat()
        val path = Path().apply {
            moveTo(0f, height.toFloat())
            var x = 0f
            while (x < width) {
                lineTo(x + tooth / 2, 0f)
                lineTo(x + tooth, height.toFloat())
                x += tooth
            }
            close()
        }
        canvas.drawPath(path, paint)
    }
}
