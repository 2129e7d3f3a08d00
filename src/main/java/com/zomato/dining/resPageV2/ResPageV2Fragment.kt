package com.zomato.dining.resPageV2

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The restaurant page (v2). Its blocks' taps (the header's call icon, the info and bottom
 * containers' buttons) resolve their click actions on the page's activity.
 */
class ResPageV2Fragment : Fragment() {

    /** What the page's host activity is to it. */
    interface Listener

    /** The page's blocks, as its rows fill them. */
    private val rvAdapter = UniversalAdapter()

    fun getRvAdapter(): UniversalAdapter = rvAdapter

    /** The page's view model: its fetch asks for the page again (a refresh action's res_id). */
    lateinit var viewModel: ResPageV2ViewModel

    /** A null action, or no activity (the page is detached), does nothing. */
    fun handleClickAction(clickAction: ActionItemData?, activity: Activity?) {
        if (activity == null) return
        DiningClickActionHandler.handleClickAction(clickAction, activity)
    }
}
