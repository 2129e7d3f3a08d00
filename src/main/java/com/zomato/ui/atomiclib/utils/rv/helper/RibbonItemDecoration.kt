/*
 * Puts a 12dp gap after every RecyclerView item but the last and paints a top ribbon and a bottom
 * ribbon in that gap. getItemOffsets reserves the gap. onDraw runs before the children draw and
 * places both drawables starting 12dp inside the item's right edge. The drawables load once at
 * construction, and their intrinsic size sets the size of every ribbon.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class RibbonItemDecoration(val ctx: Context) : RecyclerView.ItemDecoration() {
    private val ribbonDrawable: Drawable?
    private val ribbonBottomDrawable: Drawable?
    private val ribbonWidth: Int
    private val ribbonHeight: Int

    init {
        ribbonDrawable = ContextCompat.getDrawable(ctx, R.drawable.ribbon)
        ribbonBottomDrawable = ContextCompat.getDrawable(ctx, R.drawable.ribbon_bottom)
        // A missing drawable leaves the size at 0, and the ?. calls below then draw nothing.
        ribbonWidth = ribbonDrawable?.intrinsicWidth ?: 0
        ribbonHeight = ribbonDrawable?.intrinsicHeight ?: 0
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        // Only the last adapter position gets no gap, which matches the skip in onDraw.
        rect.right = if (pos == adapter.itemCount - 1) 0 else AtomicViewUtils.dpToPx(ctx, 12f).toInt()

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        for (view in parent.children) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos == RecyclerView.NO_POSITION) continue
            if (pos == adapter.itemCount - 1) continue

            run {
                // The bounds go from right to left, so the ribbon begins 12dp inside the item; at
                // density 2 with view.right 300 it spans x 276 to 276 plus ribbonWidth.
                val right = view.right - AtomicViewUtils.dpToPx(parent.context, 12f).toInt()
                val top = parent.paddingTop + AtomicViewUtils.dpToPx(parent.context, 12f).toInt()
                val left = right + ribbonWidth
                val bottom = top + ribbonHeight - parent.paddingBottom
                ribbonDrawable?.bounds = Rect(right, top, left, bottom)
                ribbonDrawable?.draw(canvas)
            }

            run {
                // The bottom ribbon starts 12dp above the item's bottom and reuses the top
                // ribbon's intrinsic width and height, minus the parent's bottom padding.
                val bottom = view.bottom - AtomicViewUtils.dpToPx(parent.context, 12f).toInt()
                val right = view.right - AtomicViewUtils.dpToPx(parent.context, 12f).toInt()
                val left = right + ribbonWidth
                val top = bottom + ribbonHeight - parent.paddingBottom
                ribbonBottomDrawable?.bounds = Rect(right, bottom, left, top)
                ribbonBottomDrawable?.draw(canvas)
            }
        }

    }
}
