package com.zomato.dining.trBookingFlowV2.view

import androidx.fragment.app.Fragment
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The table booking page. Its back icon goes to [backListener] when the host set one; its bottom
 * button resolves its click action on the page's activity.
 */
class TrBookingFragment : Fragment() {

    /** A host that handles the page's back itself. */
    interface BackListener {
        fun onBackClicked()
    }

    var backListener: BackListener? = null

    companion object

    /** Only while the page is added to a live activity. */
    fun resolveClickAction(clickAction: ActionItemData?) {
        val activity = (if (isAdded) activity else null) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        DiningClickActionHandler.handleClickAction(clickAction, activity)
    }
}
