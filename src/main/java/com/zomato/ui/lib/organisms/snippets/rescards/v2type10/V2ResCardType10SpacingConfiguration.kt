/*
 * Answers SpacingItemDecoration's per-position query. It reads the pixel size once at construction
 * and builds a fresh SpacingConfiguration on each call, holding only the computed top.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/** Spacing of the snippets inside a type 10 card: the micro spacing above each but the first. */
class V2ResCardType10SpacingConfiguration(
    private val adapter: UniversalAdapter?,
    context: Context
) : SpacingItemDecoration.SpacingProvider {

    /**
     * Resolved to whole pixels once, from the context given at construction.
     */
    private val micro = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Gives null for a detached view (NO_POSITION) or a position past the adapter's count. A
        // null adapter counts as zero items, so every position then gets null.
        if (position == RecyclerView.NO_POSITION || position >= (adapter?.itemCount ?: 0)) return null
        // Position 0 gets 0 and position 3 gets micro, so the snippets are spaced apart with none
        // above the first.
        val top = if (position == 0) 0 else micro
        return object : SpacingConfiguration {
            override fun getLeftSpacing() = 0
            override fun getTopSpacing() = top
            override fun getRightSpacing() = 0
            override fun getBottomSpacing() = 0
        }
    }
}
