/*
 * Renders a multi-line review input inside a shared journey base layout. createViewHolder inflates
 * the base view, finds its child container and inflates the input layout into it. bindItem stores
 * the data, lets the holder bind it, toggles the top and bottom connector lines, and sets up the
 * edit text's text, hint and multi-line behavior.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.DisallowInterceptTouchListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewInputV2ViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackReviewInputV2VR : BaseViewRenderer2<FeedbackReviewInputV2SnippetData,FeedbackReviewInputV2ViewHolder>(FeedbackReviewInputV2SnippetData::class.java) {
    /**
     * Reassigned on every createViewHolder call, so it points at the container of the most
     * recently created holder only. bindItem does not read it.
     */
    private lateinit var childContainer: FrameLayout
    override fun bindItem(data: FeedbackReviewInputV2SnippetData, viewHolder: FeedbackReviewInputV2ViewHolder?) {
        super.bindItem(data, viewHolder)
        viewHolder?.reviewData = data
        if (viewHolder != null) {
            viewHolder.bind(data)
            // INVISIBLE keeps the line's space, unlike GONE, so the row keeps the same layout
            // whether or not a line shows.
            viewHolder.topLine?.setVisibility( if (data.journeyConfig?.showTopLine == true)  View.VISIBLE else View.INVISIBLE )
            viewHolder.bottomLine?.setVisibility(if (data.journeyConfig?.showBottomLine == true)  View.VISIBLE else View.INVISIBLE)
            viewHolder.editText?.apply editTextFinal@{
                // reviewData was assigned data just above, so this is the bound text.
                setText(viewHolder.reviewData?.text)
                // The hint is empty when there is no placeholder text.
                setHint(data.placeHolder?.text?.toString() ?: "")
                setHintColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                this@editTextFinal.viewHolder.editText?.apply {
                    // With no IME action and isSingleLine false, Enter adds a new line. maxLines
                    // from the data caps the visible height, and longer text scrolls inside the
                    // field.
                    imeOptions = EditorInfo.IME_ACTION_NONE
                    isSingleLine = false
                    maxLines = data.maxLines
                    isVerticalScrollBarEnabled = true
                    scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                    viewHolder.updateFontStyle()
                    this@editTextFinal.setOnTouchListener(DisallowInterceptTouchListener(2))
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedbackReviewInputV2ViewHolder {
        val baseView = LayoutInflater.from(parent.context).inflate(R.layout.feedback_journey_base_view, parent, false)
        childContainer = baseView.findViewById(R.id.child_container)
        // attachToRoot is true, so the input layout is added straight into the container. The call
        // returns the container, so the result is not kept.
        LayoutInflater.from(parent.context).inflate(R.layout.feedback_review_input_v2_layout, childContainer, true)
        return FeedbackReviewInputV2ViewHolder(baseView)
    }

}
