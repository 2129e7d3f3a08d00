/*
 * Runs the same translate-and-feedback flow as ReviewTranslationViewModel, but for a
 * TranslationData item, and copies every state flag onto translationData. Responses go into a
 * translations map that is created on the first response and shared with translationData. Results
 * reach the view through the weak viewRef, and errors are shown as a retry message. A feedback
 * click is forwarded only when translationData has an id.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.TranslationData
import com.zomato.zdatakit.userModals.FeedbackButton
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.lang.ref.WeakReference
import java.util.Locale

class TranslationDataViewModel(vmInteraction: ImageUrlConsumer): ViewModel(), ReviewTranslationListener {

    var translationData: TranslationData? = null

    @JvmField
    var fetchingTranslation = false

    /**
     * Recomputed only in init and setShowTranslatedReview.
     */
    var actionText: String?

    var isTranslationAllowed = false

    @JvmField
    var showTranslatedReview = false

    @JvmField
    var showFeedbackButtons = false

    var showFeedbackResponse = false

    var sendingFeedback = false

    var feedbackGiven = false
    var feedbackResponse: ReviewTranslationFeedbackResponse? = null
    var viewRef: WeakReference<V2ReviewTranslationListener>? = null
    /**
     * Null until the first response; it then holds the same map instance as
     * translationData.translations.
     */
    var translations: MutableMap<String, ReviewTranslationResponse>? = null
    val interactionRef: WeakReference<ImageUrlConsumer>

    init {
        this.interactionRef = WeakReference(vmInteraction)
        // translationData is still null here, so the initial text is the see_translation string.
        actionText = actionLabel
    }

    val actionLabel: String
        get() {
            val label: String? = if (showTranslatedReview)
                translationData?.translatedText
            else
                translationData?.originalText
            // Uses translatedText in translated mode and originalText otherwise, falling back to a
            // resource string when that text is null or blank.
            return if (label.isNullOrBlank()) ResourceUtils.getString(if (showTranslatedReview) R.string.see_original else R.string.see_translation) else label
        }

    val activeResponse: ReviewTranslationResponse?
        get() = translations?.get(Locale.getDefault().language)

    fun sendFeedback(button: FeedbackButton?) {
        sendingFeedback = true
        translationData?.sendingFeedback = true
        val response = activeResponse
        val sourceLanguage = response?.sourceLanguage ?: ""
        // Without an id, nothing is forwarded.
        translationData?.id?.let {
            viewRef?.get()?.onTranslationFeedbackButtonClick(it, button?.id ?: 0,
                    sourceLanguage, Locale.getDefault().language ?: "", response?.providedBy?.provider
                    ?: "", this)
        }
    }

    fun setFetchingTranslation(value: Boolean) {
        fetchingTranslation = value
        // data-binding property id
        notifyPropertyChanged(130)
        translationData?.fetchingTranslation = value
    }

    fun setShowFeedbackButtons(value: Boolean) {
        showFeedbackButtons = value
        notifyPropertyChanged(359)
        notifyPropertyChanged(128)
        translationData?.showFeedbackButtons = value
    }

    fun setShowTranslatedReview(value: Boolean) {
        translationData?.showTranslatedReview = value
        showTranslatedReview = value
        notifyPropertyChanged(378)
        actionText = actionLabel
        notifyChange()
    }

    override fun onTranslationResponse(response: ReviewTranslationResponse?) {
        setFetchingTranslation(false)

        if (translations == null) {
            // The same instance goes to translationData so that later entries are visible from
            // both.
            val map = HashMap<String, ReviewTranslationResponse>()
            translations = map
            translationData?.translations = map
        }
        // A null response still creates the map and clears loading, then returns before storing or
        // switching to the translated view.
        translations?.set(Locale.getDefault().language, response ?: return)
        setShowTranslatedReview(true)
        // Notified only after the translated view is switched on.
        viewRef?.get()?.onInteractionAttached()

        if (!feedbackGiven) {
            interactionRef.get()?.consumeImageUrl(response?.providedBy?.providerImageUrl)
            // Buttons appear only if the stored response has non-empty feedback text.
            setShowFeedbackButtons(!TextUtils.isEmpty(activeResponse?.feedback?.feedbackText))
        }
    }

    override fun onFeedbackResponse(feedbackResponse: ReviewTranslationFeedbackResponse?) {
        this.feedbackResponse = feedbackResponse
        translationData?.reviewTranslationFeedbackResponse = feedbackResponse
        sendingFeedback = false
        translationData?.sendingFeedback = false
        feedbackGiven = true
        translationData?.feedbackGiven = true

        if (showFeedbackButtons) {
            setShowFeedbackButtons(false)
            // Set directly here, since this class has no setter for it.
            showFeedbackResponse = true
            notifyPropertyChanged(360)
            translationData?.showFeedbackResponse = true
            notifyPropertyChanged(127)
        }
        // The translated review is published only while the translated view is shown; otherwise
        // null is sent.
        ReviewUserActionObservable.getInstance().onTranslationFeedbackSubmitted(if (showTranslatedReview) activeResponse?.reviewObj else null, feedbackResponse)
    }

    override fun onTranslationError() {
        setFetchingTranslation(false)
        // Loading is cleared before the retry message is shown.
        viewRef?.get()?.showMessage(R.string.dialog_try_again_later)
    }

    override fun onFeedbackError() {
        // feedbackGiven stays false, so the buttons can be used again.
        sendingFeedback = false
        translationData?.sendingFeedback = false
        viewRef?.get()?.showMessage(R.string.dialog_try_again_later)
    }
}
