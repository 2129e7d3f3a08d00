/*
 * Draws rounded, coloured rectangles behind items in onDraw, then signals the provider once per
 * pass through onDecorationDone. The corner radius comes from the item's SnippetDecorationData,
 * falling back to the Config default and then to 0.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationOffsetProvider
import com.zomato.ui.lib.data.SnippetDecorationData

/**
 * Draws each item's card behind it: background colour, corner radius and shadow as its page's
 * provider gives them per position; items the provider says not to decorate are left alone.
 */
class SnippetItemDecoration(private val provider: Provider) : RecyclerView.ItemDecoration() {

    /** Page-wide settings: the radius used when an item gives none. */
    data class Config(val defaultCornerRadius: Float = 0f)

    /**
     * Supplies values per position. onDraw reads shouldDecorate, getBackgroundColor,
     * getDecorationData, getShadowRadius, getShadowColor and getConfig.
     */
    interface Provider {
        fun getDecorationData(position: Int): SnippetDecorationData?
        fun getConfig(): Config?
        fun getElevation(position: Int): Float?
        fun shouldDecorate(position: Int): Boolean?
        fun onDecorationDone()
        fun getDecorationTag(position: Int): String?
        fun getShadowRadius(position: Int): Float?
        fun getShadowColor(position: Int): Int?
        fun getOffsetProvider(position: Int): DecorationOffsetProvider?
        fun getBackgroundColor(position: Int): Int?
        fun getCornerRadius(position: Int): CornerRadiusData?
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val radiusDefault = provider.getConfig()?.defaultCornerRadius ?: 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Only an explicit false skips an item; with null, the item is drawn if it has a
            // colour.
            if (position == RecyclerView.NO_POSITION || provider.shouldDecorate(position) == false) continue
            val color = provider.getBackgroundColor(position) ?: continue
            // Example: with a config default of 8f and no cornerRadius for the item, the radius is
            // 8f on both axes; with no config either, it is 0f.
            val radius = provider.getDecorationData(position)?.cornerRadius ?: radiusDefault
            paint.color = color
            val shadow = provider.getShadowRadius(position)
            // One Paint is shared by all items, so a shadow has to be cleared when an item has
            // none, or the previous item's shadow would carry over. A null shadow colour becomes
            // 0.
            if (shadow != null && shadow > 0f) paint.setShadowLayer(shadow, 0f, 0f, provider.getShadowColor(position) ?: 0)
            else paint.clearShadowLayer()
            c.drawRoundRect(RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat()), radius, radius, paint)
        }
        // Runs after the loop on every pass, even when no child was drawn.
        provider.onDecorationDone()
    }
}
