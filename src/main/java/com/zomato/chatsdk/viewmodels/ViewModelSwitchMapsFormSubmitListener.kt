package com.zomato.chatsdk.viewmodels

/** What the chat screen's bubbles ask of its view model: a message's media downloaded. */
interface ViewModelSwitchMapsFormSubmitListener {
    fun downloadMedia(path: String, fileName: String?, internalMessageId: String?, shouldUpdateSuccessResponse: Boolean = false, showToast: Boolean = true, isRetry: Boolean = false)
}
