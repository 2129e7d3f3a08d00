/*
 * Renders a review's markdown-parsed text, either as a capped preview with a bold tail or in full
 * with the snippet's text styling, and shows a translation view beneath it. bindData is the single
 * rendering path: it stores the data, sets the text, shows the translation view only when
 * translation data exists, and applies padding from the layout config. Translation requests,
 * translation feedback, messages and taps on the text are forwarded to the TruncatedTextListener.
 * onInteractionAttached re-renders with the last bound data.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.TextViewUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.android.snippets.TranslationDataViewModel
import com.zomato.ui.android.snippets.V2ReviewTranslationListener
import com.zomato.ui.android.snippets.V2ReviewTranslationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class TruncatedTextViewHolder : RecyclerView.ViewHolder, V2ReviewTranslationListener {
    var snippetData: TruncatedTextSnippetData? = null
    private val textView: ZTextView
    private val translationView: V2ReviewTranslationView
    /**
     * Character cap on the parsed text, used only when the data is marked truncated.
     */
    private val maxLength = 250
    var listener: TruncatedTextListener? = null

    /* Constructor */
    constructor(itemView: View) : super(itemView) {
        textView = itemView.findViewById(R.id.itemTruncatedTextSnippetTitle)
        translationView = itemView.findViewById(R.id.translation_handler_view)
        // The translation view reports its events back through this holder's
        // V2ReviewTranslationListener methods.
        translationView.setInteraction(this)
        // LinkMovementMethod makes link spans in the parsed markdown respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    constructor(itemView: View, truncatedTextListener: TruncatedTextListener?) : this(itemView) {
        listener = truncatedTextListener
        // Only holders built with a listener make the text tappable; a tap asks the listener to
        // show more.
        textView.setOnClickListener { notifyTruncatedTextSnippetViewMore() }
    }

    override fun onInteractionAttached() {
        // Re-runs bindData with the last data so the views are filled again; it does nothing
        // before the first bind.
        if (snippetData != null) {
            bindData(snippetData!!)
        }
    }

    override fun onTranslationRequested(reviewText: String, viewModel: TranslationDataViewModel) {
        if (listener != null) {
            listener!!.translateReview(reviewText, viewModel)
        }
    }

    override fun onTranslationFeedbackButtonClick(reviewId: String, index: Int, feedbackType: String, feedbackComment: String, translationId: String, interaction: ReviewTranslationListener) {
        listener?.onTranslationFeedbackButtonClick(reviewId, index, feedbackType, feedbackComment, translationId, interaction)
    }

    override fun showMessage(errorResId: Int) {
        listener?.showMessage(R.string.dialog_try_again_later)
    }

    fun bindData(data: TruncatedTextSnippetData) {
        snippetData = data

        // Null or blank review text hides the text view; each of the two run blocks below covers
        // one of those cases.
        data.getCurrentReviewText()?.let { text ->
            text.ifBlank { null }?.let { reviewTxt ->
                val spannableText: CharSequence =
                    MarkdownParser.parse(reviewTxt, textView.context)

                // Truncated mode keeps the parsed spans as they are and does not apply titleData.
                if (data.isTruncated) {
                    // Markdown that parses to blank text is hidden as well.
                    if (TextUtils.isEmpty(spannableText) || spannableText.isBlank()) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE

                        spannableText.apply {
                            TextViewUtils.setConsumeRefTouchIfContainsAnyHyperlinks(textView)

                            // Example: a 400-character parse keeps characters 0 to 249, then adds
                            // the delimiter and tail placeholder strings; text of 250 or fewer
                            // characters is shown unchanged with no tail.
                            if (length <= maxLength) {
                                textView.text = this
                            } else {
                                val delimitter = ResourceUtils.getString(R.string.expandable_text_delimiter)
                                val tailPlaceholder = ResourceUtils.getString(R.string.truncated_text_tail_placeholder)
                                val finalString :CharSequence = TextUtils.concat(subSequence(0, maxLength), delimitter, tailPlaceholder)
                                val spannableString = SpannableString(finalString)
                                // The bold span starts tailPlaceholder.length characters before
                                // the end, so only the placeholder is bold, not the kept text or
                                // the delimiter.
                                spannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    spannableString.length - tailPlaceholder.length,
                                    spannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                textView.text = spannableString
                            }
                        }
                    }
                }
                else {
                    textView.visibility = View.VISIBLE
                    // Styling from titleData is applied first and the parsed text is set after it,
                    // so the markdown result is what stays on screen.
                    AtomicViewUtils.setTextData(textView, data.titleData)
                    textView.text = spannableText
                }
            } ?: run { textView.visibility = View.GONE }
        } ?: run { textView.visibility = View.GONE }

        if (data.translationData != null) {
            translationView.visibility = View.VISIBLE
        } else {
            translationView.visibility = View.GONE
        }

        // setData runs in both branches, so a rebind also passes null along once translation data
        // is gone.
        translationView.setData(data.translationData)
        val layoutConfigData = data.layoutConfigData
        // Each padding is a dimension from layoutConfigData converted to pixels in the text view's
        // context; relative padding swaps start and end in right-to-left layouts.
        textView.setPaddingRelative(
            AtomicViewUtils.getDimensionPixelOffset(layoutConfigData.paddingStart, textView.context),
            AtomicViewUtils.getDimensionPixelOffset(layoutConfigData.paddingTop, textView.context),
            AtomicViewUtils.getDimensionPixelOffset(layoutConfigData.paddingEnd, textView.context),
            AtomicViewUtils.getDimensionPixelOffset(layoutConfigData.paddingBottom, textView.context)
        )
    }

    private fun notifyTruncatedTextSnippetViewMore() {
        if (snippetData == null) return
        // The data is passed as the FeedPostItem, along with its tracking list and root click
        // action, either of which may be null.
        listener?.onTruncatedTextSnippetViewMoreClicked(
                snippetData as TruncatedTextSnippetData,
                snippetData!!.feedPostTrackingDataList,
                snippetData!!.rootSnippetClickAction
        )
    }

    interface TruncatedTextListener {
        fun onTruncatedTextSnippetViewMoreClicked(
                data: FeedPostItem,
                trackingDataList: List<TrackingData>?,
                clickAction: ActionItemData?
        )

        fun onTranslationFeedbackButtonClick(reviewId: String?, index: Int, feedbackType: String?, feedbackComment: String?, translationId: String?, listener: ReviewTranslationListener)
        fun translateReview(text: String?, interaction: ReviewTranslationListener?)
        fun showMessage(errorResId: Int)
    }
}
