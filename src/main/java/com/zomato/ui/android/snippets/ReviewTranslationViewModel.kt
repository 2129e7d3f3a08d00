/*
 * Holds the UI state for translating one Review and caches translation responses by device
 * language. activeReview returns the cached translated review while showTranslatedReview is set,
 * and otherwise the original. Each state setter notifies data binding and copies the flag onto the
 * review when it is a TranslationReview. A translation response turns on the translated view and
 * may show feedback buttons. sendFeedback sends the click through callbackRef with this as the
 * listener, and onFeedbackResponse swaps the buttons for the response and publishes it. Both
 * callbacks are held weakly, so calls are skipped once the host is gone.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zdatakit.userModals.FeedbackButton
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.lang.ref.WeakReference
import java.util.Locale

class ReviewTranslationViewModel(vmInteraction: ImageUrlConsumer) : ViewModel(), ReviewTranslationListener {
    var review: Review? = null

    /**
     * Used as the key into translations, so a locale change after a fetch makes lookups miss and
     * activeReview falls back to the original review.
     */
    fun getDeviceLanguage(): String = Locale.getDefault().language

    var feedbackResponse: ReviewTranslationFeedbackResponse? = null
    /**
     * Host-level switch; updateTranslationAvailable also requires the review's own
     * isTranslationAllowed.
     */
    var isTranslationAllowed = false
    var callbackRef: WeakReference<ReviewTranslationCallback>? = null
    val interactionRef: WeakReference<ImageUrlConsumer>
    @JvmField
    var sendingFeedback = false
    var feedbackGiven = false
    @JvmField
    var showTranslatedReview = false
    @JvmField
    var showFeedbackButtons = false
    @JvmField
    var showFeedbackResponse = false
    var translationAvailable = false
    var fetchingTranslation = false
    /**
     * One entry per language code; a new response for the same language replaces the old one.
     */
    var translations = HashMap<String, ReviewTranslationResponse>()

    /**
     * Cached label, recomputed only in init and setShowTranslatedReview.
     */
    var actionText: String?

    val actionLabel: String
        get() {
            val baseReview = activeReview
            // A non-empty showOrgTrans from the active review wins; otherwise the resource string
            // follows the current mode, e.g. translated mode with no server label gives
            // see_original.
            var label = baseReview?.showOrgTrans ?: ""
            if (label.isEmpty())
                label = ResourceUtils.getString(if (showTranslatedReview) R.string.see_original else R.string.see_translation)
            return label
        }

    val activeReview: Review?
        get() {
            if (showTranslatedReview) {
                val response = translations[getDeviceLanguage()]
                // A set flag without a cached response carrying reviewObj still yields the
                // original review.
                if (response != null && response.reviewObj != null) return response.reviewObj
            }
            return review
        }

    init {
        this.interactionRef = WeakReference(vmInteraction)
        // Here review is null and showTranslatedReview is false, so the initial text is the
        // see_translation string.
        actionText = actionLabel
    }

    fun sendFeedback(button: FeedbackButton?) {
        // Cleared later by onFeedbackResponse or onFeedbackError.
        setSendingFeedback(true)
        val response = translations[getDeviceLanguage()]
        val sourceLanguage = response?.sourceLanguage ?: ""
        // A null button sends id 0, and a missing response sends an empty source language and
        // provider.
        callbackRef?.get()?.onFeedbackButtonClick(button?.id ?: 0,
                sourceLanguage, getDeviceLanguage() ?: "", response?.providedBy?.provider ?: "", this)
    }

    fun setSendingFeedback(sf: Boolean) {
        sendingFeedback = sf
        (review as? TranslationReview)?.sendingFeedback = sendingFeedback
    }

    fun setShowFeedbackButtons(showFB: Boolean) {
        showFeedbackButtons = showFB
        // data-binding property ids
        notifyPropertyChanged(359)
        notifyPropertyChanged(128)
        (review as? TranslationReview)?.showFeedbackButtons = showFeedbackButtons
    }

    fun setShowFeedbackResponse(showFR: Boolean) {
        showFeedbackResponse = showFR
        notifyPropertyChanged(360)
        (review as? TranslationReview)?.showFeedbackResponse = showFeedbackResponse
    }

    fun setShowTranslatedReview(showTranslated: Boolean) {
        (review as? TranslationReview)?.showTranslatedReview = showTranslated
        showTranslatedReview = showTranslated
        notifyPropertyChanged(378)
        actionText = actionLabel
        // Runs after actionText is recomputed so every binding sees the new label.
        notifyChange()
    }

    fun updateTranslationAvailable() {
        // Needs both allow flags plus non-empty text or at least one tag; for example, empty text
        // with null or empty tags is not translatable.
        if (isTranslationAllowed && review != null && review!!.isTranslationAllowed &&
                (!TextUtils.isEmpty(review!!.reviewText) || review!!.reviewTags?.isEmpty() == false)) {
            translationAvailable = true
            notifyPropertyChanged(386)
            // The host is told in both branches so it can show or hide the translate action.
            callbackRef?.get()?.onTranslatableChanged(true)
        } else {
            translationAvailable = false
            notifyPropertyChanged(386)
            callbackRef?.get()?.onTranslatableChanged(false)
        }
    }

    /***************************
     * ReviewTranslationListener
     */
    override fun onTranslationResponse(response: ReviewTranslationResponse?) {
        // Loading is cleared before the null check, so a null response ends the spinner but
        // changes nothing else.
        fetchingTranslation = false
        notifyPropertyChanged(130)
        if (response == null) return
        translations[getDeviceLanguage()] = response
        setShowTranslatedReview(true)
        callbackRef?.get()?.onTranslationReady()

        // After feedback is given, a later response neither reloads the provider image nor shows
        // the buttons again.
        if (!feedbackGiven) {
            interactionRef.get()?.consumeImageUrl(response.providedBy?.providerImageUrl)
            // Buttons appear only if the stored response has non-empty feedback text.
            setShowFeedbackButtons(!TextUtils.isEmpty(translations[getDeviceLanguage()]?.feedback?.feedbackText))
        }
    }

    override fun onFeedbackResponse(feedbackResponse: ReviewTranslationFeedbackResponse?) {
        this.feedbackResponse = feedbackResponse
        (review as? TranslationReview)?.reviewTranslationFeedbackResponse = this.feedbackResponse
        setSendingFeedback(false)
        // Set even when feedbackResponse is null.
        feedbackGiven = true
        (review as? TranslationReview)?.feedbackGiven = feedbackGiven

        // The response view replaces the buttons only if the buttons were visible.
        if (showFeedbackButtons) {
            setShowFeedbackButtons(false)
            setShowFeedbackResponse(true)
            notifyPropertyChanged(127)
        }

        // Publishes the translated review when it is shown and cached, or else the original.
        ReviewUserActionObservable.getInstance().onTranslationFeedbackSubmitted(activeReview, feedbackResponse)
    }

    override fun onTranslationError() {
        fetchingTranslation = false
        notifyPropertyChanged(130)
        // Translation and feedback errors both arrive as onTranslationFailed, so the host cannot
        // tell them apart.
        callbackRef?.get()?.onTranslationFailed()
    }

    override fun onFeedbackError() {
        setSendingFeedback(false)
        // feedbackGiven stays false, so the buttons can be used again.
        callbackRef?.get()?.onTranslationFailed()
    }
}
