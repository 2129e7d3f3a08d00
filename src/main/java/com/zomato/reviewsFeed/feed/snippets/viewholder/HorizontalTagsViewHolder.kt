/*
 * Turns a post's tag containers into tag chips and shows them in two recycler lists, one for
 * positive and one for negative tags, then passes chip taps and whole-item taps to a listener. The
 * companion builder makes each chip with a white background, a grey border, sushi_spacing_micro
 * padding at the sides, sushi_spacing_nano padding above and below, and a click action. The holder
 * itself only wires the adapters and reads the post from snippetData, which a caller must assign.
 * Both click paths do nothing while snippetData is null, and nothing is reported when no listener
 * is set.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.SingleTagSnippetDataContainer
import com.zomato.ui.android.layout.flowlayoutmanager.FlowLayoutManager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SingleTagSnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.SingleTagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder

/**
 * Acts as the tag click callback for both adapters, because each SingleTagSnippetVR is given this
 * holder.
 */
class HorizontalTagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    SingleTagViewHolder.SingleTagActionListener {

    companion object {

        /**
         * Builds one tag snippet per container. When [isTagsSnippet] is set and there are more than
         * two tags, only the first two are kept, followed by a "+N" tag for the rest.
         */
        fun createTagSnippets(
            tagList: List<SingleTagSnippetDataContainer>,
            isTagsSnippet: Boolean
        ): ArrayList<SingleTagSnippetData> {
            // Declared var because the truncation branch replaces it with a shorter list; an empty
            // input returns an empty list.
            var snippets = ArrayList<SingleTagSnippetData>(tagList.size)

            for (tagContainer in tagList) {
                // A null container data yields a tag with null text and colour, and it falls
                // through to the post-detail action below.
                val title = TextData(tagContainer.data?.text, tagContainer.data?.textColor)
                val backgroundColor = ColorData("white", "500")
                val borderColor = ColorData("grey", "200")
                val titleTagData = TagData(
                    tagText = title,
                    tagColorData = backgroundColor,
                    borderColor = borderColor
                )

                val layoutConfigData = LayoutConfigData(
                    paddingStartR = R.dimen.sushi_spacing_micro,
                    paddingEndR = R.dimen.sushi_spacing_micro,
                    paddingTopR = R.dimen.sushi_spacing_nano,
                    paddingBottomR = R.dimen.sushi_spacing_nano
                )

                titleTagData.layoutConfigData = layoutConfigData
                val snippetTag = ZTagData.create(
                    tagData = titleTagData,
                    defaultTextColor = R.color.sushi_grey_900,
                    defaultTextType = 3
                )

                // Tags with a searchId open a tag search that carries the whole container data;
                // any other tag, including one with null data, acts like a tap on the post.
                val clickAction = if (tagContainer.data?.searchId != null) {
                    ActionItemData(
                        actionType = "review_tag_search",
                        actionData = tagContainer.data
                    )
                } else {
                    ActionItemData(
                        actionType = "open_post_detail"
                    )
                }

                snippets.add(
                    SingleTagSnippetData(
                        snippetTag,
                        clickAction
                    )
                )
            }

            // Example: five tags with isTagsSnippet set give the first two chips plus a "+3" chip,
            // three in all; exactly two tags, or the flag unset, keep every chip.
            if (isTagsSnippet && snippets.size > 2) {
                val truncatedSnippets = ArrayList(snippets.take(2))
                // The count is of built chips, which equals the input size because every container
                // adds one.
                val title = TextData("+${snippets.size - 2}")
                val backgroundColor = ColorData("white", "500")
                val borderColor = ColorData("grey", "200")
                val titleTagData = TagData(
                    tagText = title,
                    tagColorData = backgroundColor,
                    borderColor = borderColor
                )
                val layoutConfigData = LayoutConfigData(
                    paddingStartR = R.dimen.sushi_spacing_micro,
                    paddingEndR = R.dimen.sushi_spacing_micro,
                    paddingTopR = R.dimen.sushi_spacing_nano,
                    paddingBottomR = R.dimen.sushi_spacing_nano
                )

                titleTagData.layoutConfigData = layoutConfigData
                val snippetTag = ZTagData.create(
                    tagData = titleTagData,
                    defaultTextColor = R.color.sushi_grey_900,
                    defaultTextType = 3
                )

                // The overflow chip has no search payload, so tapping it opens the post detail.
                truncatedSnippets.add(
                    SingleTagSnippetData(
                        snippetTag,
                        ActionItemData(actionType = "open_post_detail")
                    )
                )
                snippets = truncatedSnippets
            }
            return snippets
        }
    }

    /**
     * The post being shown; it is passed to the listener as the FeedPostItem on each click, so it
     * must be set before the views can report anything.
     */
    var snippetData: HorizontalTagsSnippetData? = null

    val positiveTagsLayout: LinearLayout = itemView.findViewById(R.id.horizontalTagsLayoutPositive)
    val positiveIcon: ZIconFontTextView = itemView.findViewById(R.id.iconPositive)
    private val positiveTagsRecycler: RecyclerView = itemView.findViewById(R.id.horizontalTagsRvPositive)
    /**
     * Both adapters render chips through SingleTagSnippetVR bound to this holder, so a tap in
     * either list reaches onSingleTagItemClicked without saying which list it came from.
     */
    val positiveAdapter = UniversalAdapter(listOf(SingleTagSnippetVR(this)))

    val negativeTagsLayout: LinearLayout = itemView.findViewById(R.id.horizontalTagsLayoutNegative)
    val negativeIcon: ZIconFontTextView = itemView.findViewById(R.id.iconNegative)
    private val negativeTagsRecycler: RecyclerView = itemView.findViewById(R.id.horizontalTagsRvNegative)
    val negativeAdapter = UniversalAdapter(listOf(SingleTagSnippetVR(this)))

    var listener: HorizontalTagsListener? = null

    /**
     * The listener, the item click handler, the layout managers and the adapters are wired only in
     * this constructor; the primary constructor just looks up the views.
     */
    constructor(
        itemView: View,
        listener: HorizontalTagsListener?
    ) : this(itemView) {
        this.listener = listener

        itemView.setOnClickListener { notifyPostViewClicked() }
        positiveTagsRecycler.layoutManager = FlowLayoutManager()
        positiveTagsRecycler.adapter = positiveAdapter

        negativeTagsRecycler.layoutManager = FlowLayoutManager()
        negativeTagsRecycler.adapter = negativeAdapter
    }

    /* UI events */
    override fun onSingleTagItemClicked(actionItemData: ActionItemData) {
        // A tap before snippetData is set is dropped; otherwise the chip's own action goes to the
        // listener together with the post's tracking list.
        val data = snippetData ?: return
        listener?.onHorizontalTagItemClicked(data, actionItemData, data.feedPostTrackingDataList)
    }

    /**
     * Handles taps on the item view outside the chips, with the same null rule as chip taps.
     */
    private fun notifyPostViewClicked() {
        val data = snippetData ?: return
        listener?.onHorizontalTagsSnippetLayoutClicked(data, data.feedPostTrackingDataList)
    }

    /**
     * Both callbacks receive the post and its tracking list; tag taps also pass the chip's action,
     * item taps do not.
     */
    interface HorizontalTagsListener {
        fun onHorizontalTagItemClicked(post: FeedPostItem, action: ActionItemData, trackingDataList: List<TrackingData>?)
        fun onHorizontalTagsSnippetLayoutClicked(post: FeedPostItem, trackingDataList: List<TrackingData>?)
    }
}
