/*
 * Keeps a review text field's text in reviewData and resizes its font as text appears or
 * disappears. A watcher attached in init copies every edit into reviewData and then calls
 * updateFontStyle. That method picks the placeholder's text type while the text is empty and type
 * 14 once anything is typed, and converts the type to pixels through ChatUiKitUtils.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.atomiclib.atom.ZTextView

class FeedbackReviewInputV2ViewHolder(
        view: View,
) : JourneyViewHolder(view) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    var reviewData: FeedbackReviewInputV2SnippetData? = null
    val editText: ZEditTextFinal?

    private val textWatcher: TextWatcher =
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
                    // The text is stored before restyling, since updateFontStyle reads it from
                    // reviewData.
                    reviewData?.text = inputText
                    updateFontStyle()
                }
            }


    fun updateFontStyle() {
        val data = reviewData ?: return
        val text = data.text
        // Example: empty text with a placeholder type of 22 uses 22; any typed text, or empty text
        // without a placeholder type, falls back to 14.
        var textStyle = if (text.isNullOrEmpty()) {
                data.placeHolder?.type
            } else {
                null
            }
        if (textStyle == null) {
            textStyle = 14
        }
        editText?.viewHolder?.editText?.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ChatUiKitUtils.getTextSize(
                    ZTextView.Companion,
                    textStyle,
                    resources
                )
            )
            setFontFace(1)
        }
    }


    /**
     * This block runs after the textWatcher initializer because Kotlin runs property initializers
     * and init blocks in declaration order; placed above it, setTextWatcher would receive null.
     */
    init {
        editText = view.findViewById(R.id.etView)

        editText?.apply {
            setTextWatcher(textWatcher)
        }
    }

}
