/*
 * Renders FeedSnippetType3Data person rows in a RecyclerView. createViewHolder inflates the row
 * and pairs it with a new FeedPersonSnippetVM and the listener. bindItem stores the item on that
 * view model and fills the image, markdown title, subtitle, toggle, rating, icons, padding and
 * tags from it. bindWithPayloads later refreshes only the toggle and subtitle, reading the data
 * that bindItem last stored on the view model. Each optional part is hidden or left unchanged when
 * its data is missing.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedActionEvent
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedPersonSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper

class FeedSnippetType3Renderer(
    val actionListener: PersonSnippetViewHolder.PersonSnippetListener
) : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(FeedSnippetType3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feed_snippet_type_3, parent, false)
        return PersonSnippetViewHolder(v, FeedPersonSnippetVM(), actionListener)
    }

    /**
     * bindItem sets the view model data first because every later step reads through
     * viewModel?.data rather than the data parameter.
     */
    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val data = data as FeedSnippetType3Data
        val viewHolder = holder as? PersonSnippetViewHolder

        super.bindItem(data, viewHolder)

        viewHolder?.let { feedVh ->
            feedVh.viewModel?.data = data

            // Circular images get the sushi_spacing_mini radius and every other type, null
            // included, gets sushi_rating_tag_nano_minwidth; the radius is set before the image
            // loads.
            val imageCornerRadius =
                when (feedVh.viewModel?.data?.imageData?.type) {
                    ImageType.CIRCULAR -> ResourceUtils.getDimension3(R.dimen.sushi_spacing_mini)
                    else -> ResourceUtils.getDimension3(R.dimen.sushi_rating_tag_nano_minwidth)
                }
            feedVh.personImage.setCornerRadius(imageCornerRadius)
            AtomicViewUtils.loadImageWithListener(
                feedVh.personImage,
                feedVh.viewModel?.data?.imageData)

            feedVh.titleText.movementMethod = LinkMovementMethod.getInstance()
            // Null or empty title text yields null, so the title is cleared rather than keeping
            // text from a recycled item. LinkMovementMethod lets link spans produced by the
            // markdown parser receive taps.
            val titleSpanned = feedVh.viewModel?.data?.titleData?.text
                ?.takeIf { it.isNotEmpty() }
                ?.let { MarkdownParser.parse(it, feedVh.titleText.context) }

            feedVh.titleText.text = titleSpanned
            feedVh.titleText.isScrollable = false

            //GONE for blank text or null
            (feedVh.viewModel?.displaySubtitle?.takeIf { it.isNotBlank() })?.let { text ->
                feedVh.subtitleText.visibility = View.VISIBLE
                feedVh.subtitleText.text = text
            } ?: run {
                feedVh.subtitleText.visibility = View.GONE
            }

            ToggleButtonHelper.bindToggleButton(
                feedVh.toggleButton, feedVh.viewModel?.data?.rightToggleButton)

            // Both rightToggleButton and rightButton are written to the same toggleButton view,
            // toggle helper first, so setButtonData runs last.
            ZButton.setButtonData(feedVh.toggleButton, feedVh.viewModel?.data?.rightButton)
            feedVh.toggleButton.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_mini)

            // The rating row shows only when the item has ratingData and the layout supplies a
            // ratingSnippet view; it is passed as a list of exactly one item.
            if (feedVh.viewModel?.data?.ratingData != null && feedVh.ratingSnippet != null) {
                feedVh.ratingSnippet.visibility = View.VISIBLE
                val dataList = ArrayList<RatingSnippetItemData>()
                dataList.add(feedVh.viewModel?.data?.ratingData!!)
                feedVh.ratingSnippet.setRatingData(RATING_DIMEN_TYPES.FEED_SNIPPET, dataList)
            } else {
                feedVh.ratingSnippet?.visibility = View.GONE
            }

            AtomicViewUtils.setIconData(feedVh.icon, feedVh.viewModel?.data?.rightIcon)
            AtomicViewUtils.setIconData(feedVh.iconLeft, feedVh.viewModel?.data?.leftIcon)
            // The old click listener is cleared first, because a recycled view whose new item has
            // no clickAction would otherwise still fire the previous item's action.
            feedVh.icon.setOnClickListener(null)
            feedVh.viewModel?.data?.rightIcon?.clickAction?.let { action ->
                feedVh.icon.setOnClickListener {
                    feedVh.listener?.onFeedSnippetType3PersonDetailsClicked(action, null)
                }
            }
            // Padding changes only when layoutConfigData is present; otherwise this method leaves
            // the padding from an earlier bind as it was.
            feedVh.viewModel?.data?.layoutConfigData?.let { configData ->
                feedVh.bgLayout.apply {
                    val paddingStart = AtomicViewUtils.getPixelOffset(configData.paddingStart, context)
                    val paddingTop = AtomicViewUtils.getPixelOffset(configData.paddingTop, context)
                    val paddingEnd = AtomicViewUtils.getPixelOffset(configData.paddingEnd, context)
                    val paddingBottom = AtomicViewUtils.getPixelOffset(configData.paddingBottom, context)
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                }
            }
            // A null or empty tag list hides the tags layout; otherwise it is shown and bound with
            // the argument 1.
            feedVh.viewModel?.data?.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                feedVh.tagsLayout.visibility = View.VISIBLE
                SnippetTagsHelper.bindTags(feedVh.tagsLayout, tags, 1)
            } ?: run {
                feedVh.tagsLayout.visibility = View.GONE
            }
        }
    }

    override fun bindWithPayloads(data: UniversalRvData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        val data = data as FeedSnippetType3Data
        // Hard cast: unlike bindItem's safe cast, a holder of another type throws
        // ClassCastException here.
        val feedPersonHolder = holder as PersonSnippetViewHolder

        super.bindWithPayloads(data, feedPersonHolder, payloads)
        for(it in payloads) {
            // Only a FeedActionEvent for this item's id is handled, and only while the toggle is
            // visible; all other payloads fall through untouched.
            if(it is FeedActionEvent && data.id == it.id && feedPersonHolder.toggleButton.visibility == View.VISIBLE) {
                ToggleButtonHelper.bindToggleButton(
                    feedPersonHolder.toggleButton,
                    feedPersonHolder.viewModel?.data?.rightToggleButton
                )
                // The subtitle text is replaced without changing its visibility, so a subtitle
                // that bindItem hid stays GONE.
                feedPersonHolder.subtitleText.text = feedPersonHolder.viewModel?.displaySubtitle
            }
        }
    }
}
