/*
 * Shows a review with translation controls and feedback buttons through a
 * ReviewTranslationViewModel bound to the inflated layout. Setting review copies the translation
 * and feedback fields of a TranslationReview into the view model, refreshes the binding and then
 * tells the registered callback that a translation is ready. The callback is held only weakly
 * through the view model, and setInteraction both registers it and notifies it at once. Image URLs
 * come in through ImageUrlConsumer and load into the layout's image view.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.SnippetButtonsBinding
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference

class ReviewTranslationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ImageUrlConsumer {

    private val binding: SnippetButtonsBinding

    private val viewModel: ReviewTranslationViewModel

    init {
        viewModel = ReviewTranslationViewModel(this)
        // Inflating with this as parent but without attaching gives the root layout params, which
        // are then forced to full width and wrapped height before they are applied.
        binding = SnippetButtonsBinding.inflate(LayoutInflater.from(context), this, false)
        binding.snippet = viewModel
        val root = binding.root
        addView(root)
        val layoutParams = root.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = layoutParams

        orientation = VERTICAL
        setSecondButtonAttributes(context)
        setFirstButtonAttributes(context)

    }

    private fun setFirstButtonAttributes(context: Context?) {
        binding.firstButton.setButtonColor(
            ResourceUtils.getColor(R.color.sushi_grey_200)
        )
        binding.firstButton.setTextColor(
            context?.let { AtomicViewUtils.getAccentColor(it) }
                ?: ResourceUtils.getThemeColor(R.attr.themeColor400)
        )
    }

    private fun setSecondButtonAttributes(context: Context?) {
        binding.secondButton.setButtonColor(
            ResourceUtils.getColor(R.color.sushi_grey_200)
        )
        binding.secondButton.setTextColor(
            context?.let { AtomicViewUtils.getAccentColor(it) }
                ?: ResourceUtils.getThemeColor(R.attr.themeColor400)
        )
    }

    fun setCanShowTranslationOptions(canShow: Boolean) {
        viewModel.isTranslationAllowed = canShow
        viewModel.updateTranslationAvailable()
    }

    /**
     * A null or empty URL is ignored, so the image shown before stays as it is.
     */
    override fun setImageUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            with(binding.image) {
                ZImageLoader.loadImageWithBackground(
                    this,
                    url,
                    AtomicViewUtils.createPlaceholderDrawable(null, this),
                    null
                )
            }
        }
    }

    var review: Review?
        get() = viewModel.activeReview
        set(value) {
            viewModel.review = value

            // Reviews of other types only replace viewModel.review; the translation and feedback
            // fields in the view model keep their earlier values.
            if (value is TranslationReview) {
                viewModel.translations = value.translations
                viewModel.showTranslatedReview = (value as? TranslationReview)?.showTranslatedReview ?: false

                // The feedback response and feedbackGiven are also written back into the review
                // the view model now holds, so both stay in step.
                with((value as? TranslationReview)?.reviewTranslationFeedbackResponse) {
                    viewModel.feedbackResponse = this
                    (viewModel.review as? TranslationReview)?.reviewTranslationFeedbackResponse = this
                }
                viewModel.setSendingFeedback((value as? TranslationReview)?.sendingFeedback ?: false)
                with((value as? TranslationReview)?.feedbackGiven ?: false) {
                    viewModel.feedbackGiven = this
                    (viewModel.review as? TranslationReview)?.feedbackGiven = this
                }

                // Feedback buttons default to shown and the feedback response to hidden when the
                // review leaves them unset.
                viewModel.showFeedbackButtons = (value as? TranslationReview)?.showFeedbackButtons ?: true
                viewModel.showFeedbackResponse = (value as? TranslationReview)?.showFeedbackResponse ?: false
                // actionText is refreshed from actionLabel after all the fields above are set, and
                // notifyChange then rebinds every property at once.
                with(viewModel) {
                    actionText = actionLabel
                    notifyChange()
                }
            }

            // The callback is told about a ready translation on every assignment, whatever the
            // review's type.
            viewModel.callbackRef?.get()?.let {
                it.onTranslationReady()
            }

            viewModel.updateTranslationAvailable()
        }

    fun setInteraction(listener: ReviewTranslationCallback) {
        // A weak reference means this view does not keep the listener alive, and the listener is
        // notified right away so it can act on the state already shown.
        val callbackRef = WeakReference<ReviewTranslationCallback>(listener)
        viewModel.callbackRef = callbackRef
        callbackRef.get()?.let {
            it.onTranslationReady()
        }
    }
}
