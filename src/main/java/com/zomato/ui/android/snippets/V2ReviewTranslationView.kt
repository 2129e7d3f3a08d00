/*
 * Shows translation controls for a review through a TranslationDataViewModel bound to the inflated
 * layout. setData either turns translation off for null data or copies the translation, feedback
 * and fetching fields into the view model, notifying the binding as it goes. Each feedback field
 * is also written back into the view model's translationData so the two hold the same values. The
 * host listener is held weakly through the view model, and getReview returns the translated review
 * only while the translation is shown.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.SnippetBinding
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationData
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference

class V2ReviewTranslationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ImageUrlConsumer {

    private val binding: SnippetBinding

    private val viewModel: TranslationDataViewModel

    init {
        viewModel = TranslationDataViewModel(this)
        // Inflated without attaching so the root can be added by hand with full-width,
        // wrapped-height layout params.
        binding = SnippetBinding.inflate(LayoutInflater.from(context), this, false)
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
        // getDimension gives pixels, so the unit is set to COMPLEX_UNIT_PX to keep the dimension
        // from being scaled a second time.
        binding.tertiaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_400))

    }

    private fun setFirstButtonAttributes(context: Context?) {
        binding.primaryButton.setButtonColor(
            ResourceUtils.getColor(R.color.sushi_grey_200)
        )
        binding.primaryButton.setTextColor(
            context?.let { AtomicViewUtils.getAccentColor(it) }
                ?: ResourceUtils.getThemeColor(R.attr.themeColor400)
        )
    }

    private fun setSecondButtonAttributes(context: Context?) {
        binding.secondaryButton.setButtonColor(
            ResourceUtils.getColor(R.color.sushi_grey_200)
        )
        binding.secondaryButton.setTextColor(
            context?.let { AtomicViewUtils.getAccentColor(it) }
                ?: ResourceUtils.getThemeColor(R.attr.themeColor400)
        )
    }



    override fun setImageUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            with(binding.imageView) {
                // The ic_bg drawable is used both while loading and on error; a null or empty URL
                // skips the load.
                ZImageLoader.loadImageWithDrawableOptions(
                    this,
                    url,
                    0,
                    null,
                    R.drawable.ic_bg,
                    R.drawable.ic_bg,
                    null,
                    null
                )
            }
        }
    }

    fun setData(translationData: TranslationData?) {
        // The data is stored before the branch, so a null clears the stored translation data as
        // well as turning translation off.
        viewModel.translationData = translationData

        // 386 and 360 are data binding property ids
        if (translationData == null) {
            viewModel.isTranslationAllowed = false
            viewModel.notifyPropertyChanged(386)
        } else {
            viewModel.isTranslationAllowed = true
            viewModel.notifyPropertyChanged(386)
            viewModel.translations = translationData.translations
            viewModel.showTranslatedReview = translationData.showTranslatedReview

            with(translationData.reviewTranslationFeedbackResponse) {
                viewModel.feedbackResponse = this
                viewModel.translationData?.reviewTranslationFeedbackResponse = this
            }

            with(translationData.sendingFeedback) {
                viewModel.sendingFeedback = this
                viewModel.translationData?.sendingFeedback = this
            }

            with(translationData.feedbackGiven) {
                viewModel.feedbackGiven = this
                viewModel.translationData?.feedbackGiven = this
            }

            // Only showFeedbackButtons is not written back into translationData.
            viewModel.showFeedbackButtons = translationData.showFeedbackButtons

            with(translationData.showFeedbackResponse) {
                viewModel.showFeedbackResponse = this
                // This property is notified before the value is mirrored into translationData.
                viewModel.notifyPropertyChanged(360)
                viewModel.translationData?.showFeedbackResponse = this
            }

            with(viewModel) {
                actionText = actionLabel
                notifyChange()
            }

            // Fetching state is applied last, after notifyChange has rebound the other fields.
            viewModel.setFetchingTranslation(translationData.fetchingTranslation)
        }

    }

    fun setInteraction(listener: V2ReviewTranslationListener) {
        val callbackRef = WeakReference<V2ReviewTranslationListener>(listener)
        // The listener is kept only through a weak reference held by the view model, and
        // onInteractionAttached runs at once if it is still reachable.
        viewModel.viewRef = callbackRef
        callbackRef.get()?.let {
            it.onInteractionAttached()
        }
    }

    fun getReview(): Review? {
        // The return inside apply leaves getReview, so a non-null reviewObj is returned only while
        // the translated review is shown; any other case returns null.
        if (viewModel.showTranslatedReview) {
            viewModel.activeResponse?.reviewObj?.apply {
                return this
            }
        }
        return null
    }
}
