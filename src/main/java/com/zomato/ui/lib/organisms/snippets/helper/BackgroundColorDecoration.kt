/*
 * Sets each visible item's own view background to the color that the ColorProvider reports for its
 * adapter position, during RecyclerView's onDraw pass.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class BackgroundColorDecoration(private val colorLookup: BaseDecoration.ColorProvider?) : BaseDecoration(colorLookup) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0..parent.childCount) {
            
            val child = parent.getChildAt(i)

            // Null children are skipped, and a null color from the provider leaves the item's
            // current background unchanged.
            if(child != null) {
                val position = parent.getChildAdapterPosition(child)

                colorLookup?.let {
                    val backgroundColor = it.getBackgroundColor(position)
                    if (backgroundColor != null) {
                        child.setBackgroundColor(backgroundColor.toInt())
                    }
                }
            }
        }
    }
}
