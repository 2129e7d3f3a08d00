/*
 * Turns FeedSnippetType1Data items into follow cards in a RecyclerView. createViewHolder inflates
 * the card and pairs it with a new FeedPersonSnippetVM and the shared listener. bindItem stores
 * the item on that view model and fills the image, title, subtitle and toggle from it.
 * bindWithPayloads then refreshes only the toggle and subtitle, reading the data that bindItem
 * last stored on the view model.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.models.FeedActionEvent
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedPersonSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType1ViewHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper

class FeedSnippetType1Renderer(
    val actionListener: FeedSnippetType1ViewHolder.FeedSnippetType1Listener
) : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(FeedSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feed_snippet_type_1_card_follow, parent, false)
        // This runs once per inflated view, not on each bind, so the width set here from the dimen
        // and the argument 2 stays as views are recycled; bindItem never touches it.
        AtomicViewUtils.setViewWidthFromDimen(
            v,
            R.dimen.items_per_screen_image_text_type_9,
            2
        )
        return FeedSnippetType1ViewHolder(v, FeedPersonSnippetVM(), actionListener)
    }

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val data = data as FeedSnippetType1Data
        // A safe cast: a holder of another type skips every view update below, though
        // super.bindItem still runs.
        val viewHolder = holder as? FeedSnippetType1ViewHolder

        super.bindItem(data, viewHolder)
        viewHolder?.let { feedVh ->
            feedVh.vm?.data = data

            AtomicViewUtils.loadImageWithListener(
                feedVh.image,
                feedVh.vm?.data?.imageData)

            AtomicViewUtils.applyTextDataWithDefaults(
                feedVh.title,
                feedVh.vm?.data?.titleData
            )

            (feedVh.vm?.displaySubtitle?.takeIf { it.isNotBlank() })?.let { text ->
                feedVh.subtitle.visibility = View.VISIBLE
                feedVh.subtitle.text = text
            } ?: run {
                // A null, empty or whitespace-only displaySubtitle such as "  " hides the
                // subtitle, and GONE frees its space in the layout.
                feedVh.subtitle.visibility = View.GONE
            }

            ToggleButtonHelper.bindToggleButton(feedVh.toggleButton, feedVh.vm?.data?.rightToggleButton)

        }
    }

    override fun bindWithPayloads(data: UniversalRvData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        val data = data as FeedSnippetType1Data
        // This hard cast throws ClassCastException for any other holder type, unlike the safe cast
        // in bindItem.
        val feedPersonHolder = holder as FeedSnippetType1ViewHolder

        super.bindWithPayloads(data, feedPersonHolder, payloads)
        for(it in payloads) {
            // Only FeedActionEvent payloads whose id equals this item's id count, and only while
            // the toggle is shown; other payload types are ignored.
            if(it is FeedActionEvent  && data.id == it.id && feedPersonHolder.toggleButton.visibility == View.VISIBLE) {
                ToggleButtonHelper.bindToggleButton(feedPersonHolder.toggleButton, feedPersonHolder.vm?.data?.rightToggleButton)
                // The subtitle text is reset here without touching its visibility, so a subtitle
                // hidden in bindItem stays hidden even when this text is non-blank.
                feedPersonHolder.subtitle.text = feedPersonHolder.vm?.displaySubtitle
            }
        }
    }
}
