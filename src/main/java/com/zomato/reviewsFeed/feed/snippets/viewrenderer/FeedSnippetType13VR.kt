/*
 * Binds type 13 feed snippet models: a markdown title, an image, a formatted subtitle and optional
 * padding. Each bind stores the item on the holder and sets every part from the current model,
 * with the title parsed from markdown and the subtitle built from formatted text. The listener
 * given to the renderer is only passed on to each holder when it is created.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getFormattedText
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset
import com.zomato.ui.atomiclib.utils.loadImageWithListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedSnippetType13VR(
    val interactionListener: FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
) : BaseViewRenderer2<FeedSnippetType13Data, FeedSnippetType13ViewHolder>(FeedSnippetType13Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): FeedSnippetType13ViewHolder =
        FeedSnippetType13ViewHolder(
            DrawableHelper.inflateChecked(parent, "parent", R.layout.item_feed_snippet_type_13, parent, false),
            interactionListener,
        )

    override fun bindItem(
        item: FeedSnippetType13Data,
        holder: FeedSnippetType13ViewHolder?,
    ) {
        super.bindItem(item, holder)
        // A null holder makes the bind a no-op after the super call.
        holder?.run {
            data = item

            // Apply title
            item.titleData
                ?.text
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Only non-empty text is parsed; because also runs on the null result too, a
                    // missing or empty title sets null text and clears any earlier title.
                    MarkdownParser.parse(
                        it,
                        itemView.context,
                    )
                }.also {
                    title.setText(it)
                }

            // Apply image
            image.loadImageWithListener(item.image)

            // Apply subtitle
            val subtitleText = getFormattedText(itemView.context, item.subTitleData?.text, true)
            // The subtitle is applied with both its ZTextData and the separately formatted text,
            // which getFormattedText builds from the raw subtitle text.
            AtomicViewUtils.applyTextData(
                subtitle,
                ZTextData.Companion.create(
                    22,
                    textData = item.subTitleData,
                ),
                8,
                subtitleText,
            )

            // Apply layout config data if available
            item.layoutConfigData?.let { layoutConfigData ->
                itemView.run {
                    // Without layoutConfigData the item view keeps whatever padding it already
                    // had.
                    setPaddingRelative(
                        layoutConfigData.paddingStart.getPixelOffset(context),
                        layoutConfigData.paddingTop.getPixelOffset(context),
                        layoutConfigData.paddingEnd.getPixelOffset(context),
                        layoutConfigData.paddingBottom.getPixelOffset(context),
                    )
                }
            }
        }
    }
}
