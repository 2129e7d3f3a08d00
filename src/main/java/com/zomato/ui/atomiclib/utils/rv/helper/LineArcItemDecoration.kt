package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A comment thread's line: on each row whose item has a line colour, a line [lineStart] px in
 * from the list's left comes down from the row's top and bends in a quarter arc of [arcRadius]
 * to the right, ending [arcEnd] px below the row's top; when the next row is on the thread too,
 * the line runs on to the row's bottom.
 */
class LineArcItemDecoration(
    private val lineStart: Int,
    private val arcEnd: Int,
    private val arcRadius: Int
) : RecyclerView.ItemDecoration() {

    /** A row on a thread: the colour of its line, null for none. */
    interface LineColorProvider {
        val lineColor: Int?
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()

    private fun lineColorAt(adapter: UniversalAdapter, position: Int): Int? =
        (adapter.getItemAt(position) as? LineColorProvider)?.lineColor

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? UniversalAdapter ?: return
        paint.strokeWidth = parent.resources.displayMetrics.density
        val x = (parent.paddingLeft + lineStart).toFloat()
        for (view in parent.children) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) continue
            val color = lineColorAt(adapter, position) ?: continue
            val top = view.top.toFloat()
            val arcBottom = top + arcEnd
            path.reset()
            path.moveTo(x, top)
            path.lineTo(x, arcBottom - arcRadius)
            path.quadTo(x, arcBottom, x + arcRadius, arcBottom)
            if (lineColorAt(adapter, position + 1) != null) {
                path.moveTo(x, arcBottom - arcRadius)
                path.lineTo(x, view.bottom.toFloat())
            }
            paint.color = color
            canvas.drawPath(path, paint)
        }
    }
}
