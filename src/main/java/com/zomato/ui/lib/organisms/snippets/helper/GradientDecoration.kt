/*
 * Paints a linear gradient behind each visible RecyclerView item, using the colors and orientation
 * from the GradientDataHolder that GradientLookup returns for the item's position. Because it runs
 * in onDraw, the rectangle is drawn before the item views, and each item's background is set
 * transparent so the gradient shows through. The gradient spans the full canvas width horizontally
 * and the item's decorated bounds vertically. One Paint and one Rect are reused for every item.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.GradientDataHolder

class GradientDecoration(private val gradientLookup: GradientLookup?) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private val rect = Rect()

    interface GradientLookup {
        fun getGradientData(position: Int): GradientDataHolder?
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // A null lookup skips every item, so nothing is drawn.
            val lookup = gradientLookup ?: continue
            val holder = lookup.getGradientData(position) ?: continue

            // Draw for this item only when at least two colors are given
             val gradientData = holder.gradientColorData?.colors ?: continue
             if (gradientData.size < 2) continue
             
             val context = parent.context
             val colors = gradientData.mapNotNull { AtomicViewUtils.resolveColorWithAlpha(context, it) }
             // Colors that do not resolve are dropped. The item is skipped unless at least two
             // colors remain, since the gradient needs two stops.
             if (colors.size < 2) continue

             val orientation = AtomicViewUtils.parseOrientation(holder.gradientColorData)
             // Fills rect with the item's bounds, including decoration insets and margins. The
             // vertical stops and the drawn rectangle both come from it.
             parent.getDecoratedBoundsWithMargins(child, rect)

             val height = rect.bottom - rect.top
             // Use full canvas width for gradient to stretch "edge-to-edge"
             val canvasWidth = c.width.toFloat()

             // halfWidth only sets x for vertical gradients, where x does not change the colors.
             val halfWidth = canvasWidth / 2
             // centerY is measured from 0, not from rect.top. It is only used where startY equals
             // endY, so the horizontal gradient looks the same at any y.
             val centerY = height / 2f

             val startX: Float
             val startY: Float
             val endX: Float
             val endY: Float

             when (orientation) {
                 // For a canvas 1080 wide and an item from y 200 to 500, the gradient runs from
                 // (540,200) to (540,500).
                 GradientDrawable.Orientation.TOP_BOTTOM -> {
                     startX = halfWidth
                     startY = rect.top.toFloat()
                     endX = halfWidth
                     endY = rect.bottom.toFloat()
                 }
                 GradientDrawable.Orientation.BOTTOM_TOP -> {
                     startX = halfWidth
                     startY = rect.bottom.toFloat()
                     endX = halfWidth
                     endY = rect.top.toFloat()
                 }
                 // Diagonal gradients run from corner to corner across the full canvas width and
                 // the item's height.
                 GradientDrawable.Orientation.TL_BR -> {
                     startX = 0f
                     startY = rect.top.toFloat()
                     endX = canvasWidth
                     endY = rect.bottom.toFloat()
                 }
                 GradientDrawable.Orientation.TR_BL -> {
                     startX = canvasWidth
                     startY = rect.top.toFloat()
                     endX = 0f
                     endY = rect.bottom.toFloat()
                 }
                 GradientDrawable.Orientation.BR_TL -> {
                     startX = canvasWidth
                     startY = rect.bottom.toFloat()
                     endX = 0f
                     endY = rect.top.toFloat()
                 }
                 GradientDrawable.Orientation.BL_TR -> {
                     startX = 0f
                     startY = rect.bottom.toFloat()
                     endX = canvasWidth
                     endY = rect.top.toFloat()
                 }
                 GradientDrawable.Orientation.LEFT_RIGHT -> {
                     startX = 0f
                     startY = centerY
                     endX = canvasWidth
                     endY = centerY
                 }
                 GradientDrawable.Orientation.RIGHT_LEFT -> {
                     startX = canvasWidth
                     startY = centerY
                     endX = 0f
                     endY = centerY
                 }
                 else -> {
                     // Any other orientation falls back to left to right.
                     startX = 0f
                     startY = centerY
                     endX = canvasWidth
                     endY = centerY
                 }
             }

             val shader = LinearGradient(
                 startX, startY,
                 endX, endY,
                 colors.toIntArray(),
                 null,
                 Shader.TileMode.CLAMP
             )
                
             paint.shader = shader
                
             // Make the item view transparent so the gradient drawn behind it shows through
             val view = parent.layoutManager?.findViewByPosition(position)
             // Runs on every draw pass, on the view the layout manager holds for this position. If
             // it holds none, nothing is changed.
             view?.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_transparent))

             // Only the part of the canvas-wide gradient that falls inside the item's rect is
             // painted.
             c.drawRect(rect, paint)
        }
    }
}
