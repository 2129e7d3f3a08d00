/*
 * Lets ReviewTranslationViewModel tell its host when a translation is ready or failed, when a
 * feedback button is clicked and when translatability changes.
 */
package com.zomato.ui.android.snippets

interface ReviewTranslationCallback {
    fun onTranslationReady()
    fun onTranslationFailed()
    fun onViewModelBound(vm: ReviewTranslationViewModel)
    fun onFeedbackButtonClick(buttonId: Int, sourceLang: String, targetLang: String,
                              providerId: String, reviewVm: ReviewTranslationListener)
    fun onTranslatableChanged(translatable: Boolean)
}
