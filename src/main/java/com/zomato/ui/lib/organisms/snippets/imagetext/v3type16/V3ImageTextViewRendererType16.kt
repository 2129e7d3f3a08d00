/*
 * Plugs V3ImageTextSnippetType16 into the snippet list. createViewHolder builds one view per
 * holder with the shared click listener. bindWithPayloads lets a partial update replace only the
 * title after the superclass bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyMarkdownText
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class V3ImageTextViewRendererType16(
    val listener: V3ImageTextSnippetType16.ButtonClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V3ImageTextSnippetDataType16>(V3ImageTextSnippetDataType16::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V3ImageTextSnippetDataType16> {
        // The same instance fills both constructor arguments. bindWithPayloads later casts
        // itemView back to this type.
        val snippet = V3ImageTextSnippetType16(parent.context, listener = listener)
        return DelegatingViewHolder(snippet, snippet)
    }

    override fun bindWithPayloads(data: V3ImageTextSnippetDataType16, holder: DelegatingViewHolder<V3ImageTextSnippetDataType16>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        // Only the first payload is inspected. Any other payload, or none, changes nothing.
        when (val payload = ListUtils2.getOrNull(0, payloads)) {
            is Payload.TitlePayload -> {
                // The model is updated first and the title is then re-rendered from the view's
                // snippetData. The new title shows only when that is this same data object.
                data.title = payload.titleTextData
                (holder?.itemView as? V3ImageTextSnippetType16)?.let {
                    it.titleView.applyMarkdownText(ZTextData.create(type = 37, textData = it.snippetData?.title, textColorId = R.color.sushi_grey_900))
                }
            }
        }
    }

    /**
     * Partial-update markers for bindWithPayloads. TitlePayload carries the replacement title
     * text.
     */
    sealed class Payload {

        class TitlePayload(
            val titleTextData: TextData
        ) : Payload()

    }
}
