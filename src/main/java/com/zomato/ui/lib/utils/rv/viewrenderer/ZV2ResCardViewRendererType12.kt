package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12

/**
 * Renders v2 restaurant cards of type 12 (ZV2ResCardData12) as ZV2ResCardType12 views, which
 * report taps to the interaction. spanCount is how many cards share the list's width (1 in a
 * vertical list).
 */
class ZV2ResCardViewRendererType12 @JvmOverloads constructor(
    val interaction: ZV2ResCardType12.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZV2ResCardData12>(ZV2ResCardData12::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardData12> {
        val view = ZV2ResCardType12(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
