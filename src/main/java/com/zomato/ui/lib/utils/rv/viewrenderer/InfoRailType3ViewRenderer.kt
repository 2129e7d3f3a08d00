package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3Snippet

/**
 * Renders info rail type 3 rows (InfoRailType3RendererData) as InfoRailType3Snippet views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class InfoRailType3ViewRenderer @JvmOverloads constructor(
    val interaction: InfoRailType3Snippet.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<InfoRailType3RendererData>(InfoRailType3RendererData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InfoRailType3RendererData> {
        val view = InfoRailType3Snippet(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
