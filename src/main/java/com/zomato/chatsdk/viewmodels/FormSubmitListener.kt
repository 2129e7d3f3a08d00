/*
 * Callback for submitting a form item; by default it tracks, closes the sheet and keeps the
 * loader.
 */
package com.zomato.chatsdk.viewmodels

interface FormSubmitListener {
    fun submitForm(clickId: String, itemId: String, parentItemId: String, shouldFireTracking: Boolean = true, shouldCloseBottomSheet: Boolean = true, shouldHideLoader: Boolean = false)
}
