package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Callback interface for handling actions from the review submission popup.
 */
interface ReviewPopupCallback {
    /**
     * Called when the user clicks the submit button in the review popup.
     * @param actionItemData The action item data containing information about the clicked action.
     */
    fun onSubmitClicked(actionItemData: ActionItemData?)

    /**
     * Called when the user clicks the discard button in the review popup.
     * @param actionItemData The action item data containing information about the clicked action.
     */
    fun onDiscardClicked(actionItemData: ActionItemData?)

    /**
     * Called when the user clicks the cancel button in the review popup.
     * @param actionItemData The action item data containing information about the clicked action.
     */
    fun onCancelClicked(actionItemData: ActionItemData?)
}
