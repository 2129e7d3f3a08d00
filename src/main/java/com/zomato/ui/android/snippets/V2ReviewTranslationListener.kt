/*
 * Declares the callbacks a V2ReviewTranslationView needs from its host: interaction attached,
 * translation requested, feedback clicked and showing a message by resource id.
 */
package com.zomato.ui.android.snippets

interface V2ReviewTranslationListener {

    fun onInteractionAttached()

    fun onTranslationRequested(
        targetLanguage: String,
        translationDataViewModel: TranslationDataViewModel
    )

    fun onTranslationFeedbackButtonClick(
        review: String,
        position: Int,
        feedbackActionType: String,
        source: String,
        sourceText: String,
        callback: ReviewTranslationListener
    )

    fun showMessage(errorMessageId: Int)

}
