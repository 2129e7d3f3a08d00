/*
 * Inflates the truncated-text snippet layout into a holder that receives the listener, and on bind
 * leaves all view work to the holder's bindData.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class TruncatedTextSnippetRenderer(
    val listener: TruncatedTextViewHolder.TruncatedTextListener?
) : BaseViewRenderer2<TruncatedTextSnippetData, TruncatedTextViewHolder>(TruncatedTextSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TruncatedTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_truncated_text_snippet, parent, false)
        return TruncatedTextViewHolder(view, listener)
    }

    override fun bindItem(item: TruncatedTextSnippetData, holder: TruncatedTextViewHolder?) {
        super.bindItem(item, holder)

        // The holder is nullable here, so binding is skipped when none is passed; the base
        // bindItem runs first in either case.
        holder?.bindData(item)
    }
}
