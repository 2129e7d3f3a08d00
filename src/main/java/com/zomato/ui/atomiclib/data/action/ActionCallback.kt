package com.zomato.ui.atomiclib.data.action

/** Told how an action that calls the server goes. */
interface ActionCallback {
    fun onApiCallStarted() {}
    fun onActionSelected(actionItemData: ActionItemData?) {}
    fun onApiCallFailure(actionItemData: ActionItemData?) {}
    fun onApiCallSuccess(response: APICallMultiActionResponse?) {}
    fun onAction(actionItemData: ActionItemData?) {}
}
