/*
 * Renders the free-text review snippet inside the same base frame used by the other feedback
 * snippets, with the review input layout nested in its child container. On bind, the data is
 * stored on the FeedbackReviewInputViewHolder, the journey lines are shown or hidden, the input
 * box is styled, and the saved review text is loaded. The text watcher is removed before the text
 * is set and added back afterwards, so loading stored text does not reach the watcher. The
 * character count is refreshed last, once the text is in place.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewInputViewHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackReviewInputVR(
    @JvmField val callback: FeedbackReviewInputViewHolder.FeedbackReviewInputInteraction? = null
) : BaseViewRenderer2<FeedbackReviewInputSnippetData, RecyclerView.ViewHolder>(
    FeedbackReviewInputSnippetData::class.java
) {
    lateinit var childContainer: FrameLayout

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_journey_base_view, parent, false)
        childContainer = view.findViewById(R.id.child_container)
        val innerView =
            LayoutInflater.from(parent.context).inflate(R.layout.feedback_review_input_layout, childContainer, false)
        childContainer.addView(innerView)
        return FeedbackReviewInputViewHolder(view, callback)
    }

    override fun bindItem(data: FeedbackReviewInputSnippetData, holder: RecyclerView.ViewHolder?) {
        val concreteHolder = holder as FeedbackReviewInputViewHolder?
        super.bindItem(data, holder)
        concreteHolder?.apply {
            reviewData = data
            bind(data)

            // INVISIBLE rather than GONE keeps each line's space, so the layout does not shift. A
            // null config or a false flag hides the line.
            topLine?.visibility = if (data.journeyConfig?.showTopLine == true) View.VISIBLE else View.INVISIBLE
            bottomLine?.visibility = if (data.journeyConfig?.showBottomLine == true) View.VISIBLE else View.INVISIBLE

            data.heading.let { AtomicViewUtils.applyTextDataHidden(headerText, it) }

            updateTextStyle()

            inputField?.let { field ->
                // Apply the holder's corner radius to all four corners of the input box; the
                // layout rebuilds its box shape only when a corner differs, so rebinding with the
                // same radius keeps it.
                val cornerSizePx = cornerRadius
                field.setBoxCornerRadii(cornerSizePx, cornerSizePx, cornerSizePx, cornerSizePx)


                field.editText?.let { editText ->
                    val phText = data.placeHolder?.text ?: "\n"
                    editText.hint = phText
                    editText.gravity = Gravity.TOP or Gravity.START

                    // Int.MIN_VALUE means no limit. For example, a maxCharLength of 500 installs
                    // LengthFilter(500), and MIN_VALUE clears all filters, which also drops a
                    // limit left by an earlier bind of a recycled view.
                    val limit = data.maxCharLength.takeIf { it != Int.MIN_VALUE }
                    if (limit != null) {
                        editText.filters = arrayOf(InputFilter.LengthFilter(limit))
                    } else {
                        editText.filters = emptyArray()
                    }
                }
            }

            // reviewData was set to data at the start of this bind, so this is data.text; null
            // becomes an empty string.
            val updatedText = reviewData?.text ?: ""
            val watcher = textWatcher
            inputField?.removeTextWatcher(watcher)
            inputField?.editText?.setText(updatedText)
            inputField?.setTextWatcher(watcher)

            // Runs after setText, so the count reflects the text just loaded.
            updateCharCount()
        }
    }
}
