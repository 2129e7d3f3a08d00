/*
 * Shows a line of subtitle counts as a button and reports taps on it, or on the whole row, to a
 * SubtitleSnippetListener. The view-model constructor attaches the two click handlers.
 * bindSubtitles then decides from the bound data whether the button is shown, what it says and
 * whether it responds to taps. Because bindSubtitles reads viewModel, it has to run after a view
 * model with data has been set.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData

class SubtitleSnippetViewHolder : RecyclerView.ViewHolder {
    val bgLayout: LinearLayout
    val subtitleText: ZTextView
    val rightButton: ZButton

    var viewModel: FeedSnippetType9VM? = null
    var listener: SubtitleSnippetListener? = null

    interface SubtitleSnippetListener {
        fun onFeedSnippetType9LayoutClicked(
            feedPostItem: FeedPostItem,
            trackingDataList: List<TrackingData>?,
            actionItemData: ActionItemData?
        )

        fun onFeedSnippetType9ViewLikesClicked(feedPostItem: FeedPostItem,
            trackingDataList: List<TrackingData>?
        )
    }

    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemFeedSnippetType10BgLayout)
        subtitleText = itemView.findViewById(R.id.itemFeedSnippetType10Subtitle)
        rightButton = itemView.findViewById(R.id.itemFeedSnippetType10RightButton)
    }

    constructor(itemView: View,
        vm: FeedSnippetType9VM,
        listener: SubtitleSnippetListener?
    ) : this(itemView) {
        this.viewModel = vm
        this.listener = listener
        // Sets the gap between the subtitle text and its compound drawables.
        subtitleText.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_mini))
        // With no item bound, neither tap reaches the listener.
        rightButton.setOnClickListener {
            // Both handlers capture the constructor's listener argument, so a later change to the
            // listener field is not seen by them.
            viewModel?.data?.let { listener?.onFeedSnippetType9ViewLikesClicked(it, it.feedPostTrackingDataList) }
        }
        bgLayout.setOnClickListener {
            viewModel?.data?.let { listener?.onFeedSnippetType9LayoutClicked(it, it.feedPostTrackingDataList, it.clickAction) }
        }
    }

    // Shows the button with the joined subtitles only when some subtitle has a positive count;
    // it is clickable only when there are likes.
    fun bindSubtitles() {
        // The button is shown if at least one count is above zero. A null list, or all counts at
        // zero, hides it. For example, counts 0 and 3 show it.
        if (viewModel?.data?.horizontalSubtitles?.any { it.count > INITIAL_COUNT } == true) {
            rightButton.visibility = View.VISIBLE
            // The text is built as the prefix and a space, then the subtitles joined by ", ", then
            // the suffix.
            rightButton.setText(viewModel?.let { vm ->
                StringBuilder().apply {
                    vm.data?.prefixText?.text?.let {
                        append(it)
                        append(" ")
                    }
                    vm.data?.horizontalSubtitles?.forEachIndexed { index, item ->
                        if (index > 0 && item.toString().isNotBlank() && isNotBlank()) {
                            append(", ")
                        }
                        append(item.toString())
                    }
                    // The suffix is added with no separator; a null suffix adds nothing.
                    append(vm.data?.suffixText?.text ?: "")
                }.toString()
            })
            // Uses only the first subtitle of type "like". If there is no such entry, the button
            // stays unclickable even while it is shown.
            rightButton.isClickable =
                viewModel?.data?.horizontalSubtitles?.find { it.type == "like" }?.let { like ->
                    like.count > INITIAL_COUNT
                } ?: false
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
            rightButton.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
