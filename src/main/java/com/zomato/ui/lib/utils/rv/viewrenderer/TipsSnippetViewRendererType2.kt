/*
 * Creates TipsSnippetType2View holders and applies UpdatePayload text changes on partial rebinds.
 * Each payload rewrites the right title and subtitle in both the bound data and the shown views.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View

class TipsSnippetViewRendererType2(
    val interaction: TipsSnippetType2View.TipsSnippetType2Listener? = null) : SnippetViewRenderer<TipsSnippetDataType2>(
    TipsSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup) : DelegatingViewHolder<TipsSnippetDataType2> {
        val tipsSnippetType2 = TipsSnippetType2View(parent.context, interaction = interaction)
        return DelegatingViewHolder(tipsSnippetType2, tipsSnippetType2)
    }

    override fun bindWithPayloads(data: TipsSnippetDataType2, holder: DelegatingViewHolder<TipsSnippetDataType2>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        // Payloads apply in order, so the last UpdatePayload wins. A null holder or a different
        // view type skips them.
        payloads.forEach { payload ->
            if(payload is UpdatePayload){
                (holder?.itemView as? TipsSnippetType2View)?.let { itemView ->
                    itemView.data?.rightContainer?.titleData?.text = payload.rightTitleText
                    // Each write is skipped on its own when a link in its null-checked chain is
                    // null.
                    itemView.data?.subtitleData?.text = payload.subtitleText
                    itemView.subtitleView?.text = payload.subtitleText
                    itemView.rightTitleView?.text = payload.rightTitleText
                }
            }
        }
    }

    /**
     * Both texts are nullable and written as given, so UpdatePayload("40", null) sets the right
     * title to 40 and the subtitle to null.
     */
    data class UpdatePayload(val rightTitleText: String?, val subtitleText: String?)
}
