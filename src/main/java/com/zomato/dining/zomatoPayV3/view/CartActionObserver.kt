/*
 * Turns values from the cart fragment's observed sources into UI actions, with the integer type
 * fixed at construction choosing the branch: type 0 hides the keyboard, type 1 handles an action
 * item, and any other type renders a snippet. The type also decides how the untyped value is cast,
 * so each instance must observe a source that emits the matching kind of value. Action items run
 * only while the fragment is attached and its activity is neither finishing nor destroyed.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.popups.AlertPopupHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AlertHelper
import com.zomato.ui.lib.snippets.SnippetResponseData

class CartActionObserver(
    private val type: Int,
    private val fragment: ZomatoPayV3CartFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.hideKeyboard()
            1 -> {
                // A null item, or a null emission, ends handling with nothing done.
                val itemData = value as ActionItemData? ?: return
                fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                    val actionData = itemData.actionData
                    if (actionData is GenericDialogData) {
                        // The tag lookup in the child fragment manager keeps a second dialog from
                        // stacking on one that is still shown, so repeated emissions open it only
                        // once; the new dialog is kept on the fragment.
                        if (fragment.childFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") == null) {
                            fragment.snippetDialog = GenericSnippetDialogFragment.newInstance(actionData)
                            fragment.snippetDialog?.show(fragment.childFragmentManager, "ZomatoPayV3CartFragment")
                        }
                    } else if (actionData is AlertData) {
                        // Alerts with an overlay animation go through the popup helper, the rest through the plain alert
                        var shown = false
                        if (actionData.overlayAnimation?.url?.isNotEmpty() == true) {
                            AlertPopupHelper.showAlertPopup("DiningSdk", fragment.context, activity, actionData, null)
                            shown = true
                        }
                        if (!shown) {
                            AlertHelper.show(actionData, activity, ObserveEventsAlertCallback(fragment))
                        }

                        // Tracking runs after whichever of the two alert paths was taken.
                        AtomicLibInit.provider?.getTracker()?.trackEvent(actionData as UiTrackingData, "page_success")
                    } else {
                        // Every other action goes to the dining click handler; a dismiss_page
                        // action also closes the page after the handler has run.
                        if (itemData.actionType == "dismiss_page") {
                            DiningClickActionHandler.handleClickAction(itemData, fragment.activity)
                            fragment.dismissPage()
                        } else {
                            DiningClickActionHandler.handleClickAction(itemData, fragment.activity)
                        }
                    }
                }
            }
            else -> fragment.renderSnippet(value as SnippetResponseData?)
        }
    }
}
