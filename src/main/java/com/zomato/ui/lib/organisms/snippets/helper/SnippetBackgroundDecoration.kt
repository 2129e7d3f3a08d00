/*
 * Fills a flat rectangle of colour behind list items in onDraw, which the RecyclerView calls
 * before it draws the items.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Paints behind each item the colour its page's provider gives for it (nothing when null), across
 * the item's bounds and offsets.
 */
class SnippetBackgroundDecoration(private val provider: ColorProvider) : RecyclerView.ItemDecoration() {

    interface ColorProvider {
        /**
         * Null means no background for that position.
         */
        fun getBackgroundColor(position: Int): Int?
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Views that are being removed or are not yet bound have no adapter position, so they
            // are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            val color = provider.getBackgroundColor(position) ?: continue
            paint.color = color
            // Decorated bounds include the offsets that every decoration adds in getItemOffsets,
            // so the colour also fills the spacing around the item. Without a layout manager,
            // nothing is drawn.
            val lm = parent.layoutManager ?: continue
            c.drawRect(
                (lm.getDecoratedLeft(child)).toFloat(), (lm.getDecoratedTop(child)).toFloat(),
                (lm.getDecoratedRight(child)).toFloat(), (lm.getDecoratedBottom(child)).toFloat(), paint
            )
        }
    }
}
