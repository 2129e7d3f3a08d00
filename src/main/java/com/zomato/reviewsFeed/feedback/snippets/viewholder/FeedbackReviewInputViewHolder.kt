/*
 * Drives a review text input with an optional character limit, a counter line and an error state
 * on blur. Each edit goes through the watcher: the text is stored in reviewData, the interaction
 * gets the new text, and updateCharCount rewrites the counter and then calls updateTextStyle to
 * set the text type. Limits use Int.MIN_VALUE to mean unset, and a set maxCharLength takes
 * precedence over minCharLimit in both validation and counting.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class FeedbackReviewInputViewHolder(
        view: View,
        val interaction: FeedbackReviewInputInteraction? = null
) : JourneyViewHolder(view) {

    interface FeedbackReviewInputInteraction {
        fun onInputFocused(trackingDataProvider: UiTrackingData)

        fun onTextChanged(text: String)
    }

    var reviewData: FeedbackReviewInputSnippetData? = null

    val inputField: ZTextInputField?
    val charCountText: ZTextView?
    val headerText: ZTextView?
    val cornerRadius = view.resources.getDimension(R.dimen.sushi_corner_radius)

    val textWatcher: TextWatcher =
            object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val inputText = s.toString()
                    reviewData?.text = inputText
                    isInputValid()
                    interaction?.onTextChanged(inputText)
                    updateCharCount()
                }
            }

    init {
        inputField = view.findViewById(R.id.inputLayout)
        charCountText = view.findViewById(R.id.charCountTv)
        headerText = view.findViewById(R.id.header)

        val commonPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, view.context)

        // Add focus listener
        inputField?.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus clears the error and reports focus only when tracking data exists;
                // losing focus sets the error to a zero-width space when the input is invalid and
                // clears it otherwise.
                inputField?.error = ""
                reviewData?.trackingDataProvider?.apply {
                    interaction?.onInputFocused(this)
                }
            } else if (!isInputValid()) {
                inputField?.error = "\u200b"
            } else {
                inputField?.error = ""
            }
        }

        inputField?.setTextWatcher(textWatcher)

        inputField?.getEditText()?.setPadding(
                commonPadding,commonPadding,commonPadding,commonPadding)
    }

    /**
     * Example: max 500 accepts 1 to 500 characters and rejects empty text; with no max and min 20,
     * empty text or 20 or more characters pass while 5 characters fail; with neither limit, any
     * text passes. A null reviewData or null text gives false.
     */
    fun isInputValid(): Boolean {
        val currentReviewData = reviewData
        return currentReviewData?.text?.let { text ->
            if (currentReviewData.maxCharLength != Int.MIN_VALUE) {
                text.isNotEmpty() && text.length <= currentReviewData.maxCharLength
            } else if (currentReviewData.minCharLimit != Int.MIN_VALUE) {
                text.isEmpty() || text.length >= currentReviewData.minCharLimit
            } else {
                true
            }
        } ?: false
    }

    fun updateTextStyle() {
        val currentReviewData = reviewData
        currentReviewData?.let {
            val text = it.text
            val textStyle =
                if (text.isNullOrEmpty()) {
                    // Empty text uses the placeholder type, or 12 when there is none; typed text
                    // uses etFontSize.
                    it.placeHolder?.type ?: 12
                } else {
                    it.etFontSize
                }
            inputField?.setZTextViewType(textStyle)
        }
    }

    fun updateCharCount() {
        val text = reviewData?.text.orEmpty()
        reviewData?.run {
            // The denominator is maxCharLength when it is set, else minCharLimit.
            val maxLength =
                (if (maxCharLength == Int.MIN_VALUE) minCharLimit
                else maxCharLength)
            val entredNumberOfChars = text.length
            // Example: max 500 and 37 characters shows 37/500; min 20 and 5 characters shows 5/20
            // plus the warning, which also shows at exactly 20; min 20 with 21 characters, or no
            // limits at all, leaves the counter blank.
            when {
                maxCharLength != Int.MIN_VALUE -> {
                    charCountText?.text = "${entredNumberOfChars}/${maxLength}"
                }

                minCharLimit != Int.MIN_VALUE && entredNumberOfChars <= minCharLimit -> {
                    // show the minimum length warning
                    charCountText?.text =
                        "${entredNumberOfChars}/${maxLength} " +
                                "(${itemView.context.getString(R.string.inputtext_min_char_warning_text)})"
                }

                else -> {
                    charCountText?.text = ""
                }
            }
        }
        // Runs even when reviewData is null, where it does nothing; on each edit this call is what
        // refreshes the text type.
        updateTextStyle()
    }
}
