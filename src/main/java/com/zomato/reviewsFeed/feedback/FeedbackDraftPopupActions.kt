package com.zomato.reviewsFeed.feedback

import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.ui.atomiclib.data.button.ButtonData

// The feedback page's popup actions, under the names its observers give them (FeedbackEventObserver).

/** The draft popup's discard, or leaving when nothing changed: the page closes without its entries. */
class `FeedbackFragment$observeEvents$14$negativeActionLambda$1`(private val fragment: FeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.handleBackPress()
    }
}

/** The draft popup cancelled: the page stays as it is; the choice is tracked as the discard dialog's cancel. */
class `FeedbackFragment$observeEvents$14$2$1`(private val fragment: FeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.trackDiscardDialogAction(fragment.initModel?.rating, "cancel_tapped")
    }
}

/** The draft popup's submit: the entries are sent as the submit button sends them. */
class `FeedbackFragment$observeEvents$14$2$2`(private val fragment: FeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.onSubmitClicked()
    }
}

/** A button of an action's alert: a page dismissal closes the page, another action is handled by the app. */
class `FeedbackFragment$observeEvents$4$1$1`(private val fragment: FeedbackFragment) : (ButtonData?) -> Unit {
    override fun invoke(button: ButtonData?) {
        if (button?.clickAction?.actionType == "dismiss_page") {
            fragment.activity?.finish()
        } else {
            fragment.context?.let { SharedKitHelper.reviewsFeedInteractions?.handleAction(it, button?.clickAction, null) }
        }
    }
}
