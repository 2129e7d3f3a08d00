/*
 * Lets a caller-supplied provider set each item's outer spacing side by side, leaving any side it
 * marks with Int.MIN_VALUE at the default offset.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SpacingItemDecoration(private val spacingProvider: SpacingProvider?) :
    RecyclerView.ItemDecoration() {

    interface SpacingProvider {
        fun getSpacingConfiguration(
            position: Int,
            view: View,
            parent: RecyclerView
        ): SpacingConfiguration?
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A null provider or a null configuration keeps the default offsets; the position may be
        // RecyclerView.NO_POSITION and is passed on unchecked.
        val spacingConfig = spacingProvider?.getSpacingConfiguration(position, view, parent) ?: return
        // Int.MIN_VALUE means leave this side unchanged, so a config of left 8 with the other
        // sides at MIN_VALUE changes only outRect.left to 8.
        outRect.left = spacingConfig.getLeftSpacing().takeIf { it != Int.MIN_VALUE } ?: outRect.left
        outRect.right = spacingConfig.getRightSpacing().takeIf { it != Int.MIN_VALUE } ?: outRect.right
        outRect.top = spacingConfig.getTopSpacing().takeIf { it != Int.MIN_VALUE } ?: outRect.top
        outRect.bottom = spacingConfig.getBottomSpacing().takeIf { it != Int.MIN_VALUE } ?: outRect.bottom
    }
}
