/*
 * Creates InfoRailType4View holders that send taps to the given interaction. spanCount goes both
 * to the base renderer and to the width setup.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders info rail type 4 snippets; taps go to the interaction. */
class InfoRailType4VR(
    private val interaction: InfoRailType4View.InfoRailType4Interaction,
    private val spanCount: Int = 1
) : SnippetViewRenderer<InfoRailType4Data>(InfoRailType4Data::class.java, spanCount) {
    /**
     * Each view starts at full width and wrap-content height. With the default spanCount of 1 that
     * width is kept.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InfoRailType4Data> {
        val view = InfoRailType4View(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In a rail (spanCount above 1) each card takes 1/spanCount of the screen.
        if (spanCount > 1) AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_v2_type_1, spanCount)
        // The same view fills both constructor slots of the holder.
        return DelegatingViewHolder(view, view)
    }
}
