/*
 * Binds FeedSnippetType9Data into a SubtitleSnippetViewHolder. Each holder gets its own new
 * FeedSnippetType9VM and the shared listener. bindItem stores the item on the holder's view model,
 * sets the subtitle and padding, and calls bindSubtitles last. bindWithPayloads reruns only
 * bindSubtitles for like and comment changes, working from the item the full bind stored.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.models.LikeDislikeEvent
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType9VM
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedSnippetType9ViewRenderer(private val interaction: SubtitleSnippetViewHolder.SubtitleSnippetListener) :
    BaseViewRenderer2<FeedSnippetType9Data, SubtitleSnippetViewHolder>(FeedSnippetType9Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): SubtitleSnippetViewHolder {
        return SubtitleSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_9, parent, false),
            FeedSnippetType9VM(),
            interaction
        )
    }

    override fun bindItem(data: FeedSnippetType9Data, holder: SubtitleSnippetViewHolder?) {
        val feedItem = data as FeedSnippetType9Data
        val vm = holder as SubtitleSnippetViewHolder?
        super.bindItem(feedItem, vm)
        // With a null holder, nothing is bound beyond the base bind.
        if (vm == null) return
        vm.viewModel?.data = feedItem

        // subtitle
        AtomicViewUtils.applyZTextData(
            vm.subtitleText,
            ZTextData.create(12, vm.viewModel?.data?.subtitleData, maxLines = 8)
        )

        // container padding
        vm.viewModel?.data?.layoutConfigData?.let { layoutConfigData ->
            vm.bgLayout.apply {
                // Padding is applied only when layout config exists; otherwise a recycled holder
                // keeps its earlier padding.
                setPaddingRelative(
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingStart, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingTop, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingEnd, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingBottom, context)
                )
            }
        }

        // Called last, after the item is stored on the view model, and called again by the payload
        // path to refresh without a full bind.
        vm.bindSubtitles()
    }

    override fun bindWithPayloads(
        data: FeedSnippetType9Data,
        holder: SubtitleSnippetViewHolder?,
        payloads: List<Any>
    ) {
        val feedItem = data as FeedSnippetType9Data
        val vm = holder as SubtitleSnippetViewHolder?
        super.bindWithPayloads(feedItem, vm, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is LikeDislikeEvent -> {
                    // A like event refreshes this snippet only when its id matches this item's
                    // post; an event for another post in the feed is ignored.
                    if (feedItem.arePostsSame(payload.id)) {
                        vm!!.bindSubtitles()
                    }
                }

                is DeleteCommentPayload, is PostCommentPayload -> {
                    // Comment post and delete payloads refresh the subtitles without any id check.
                    vm!!.bindSubtitles()
                }

            }
        }
    }
}
