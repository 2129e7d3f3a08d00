package com.zomato.library.locations.fragment

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A screen of the location search flow (search, map, confirm, save address). The search activity
 * hands the visible ones the back press, the footer's actions, the results and the end of a
 * switch between screens.
 */
abstract class BaseLocationFragment : Fragment() {

    /** Shows the current location again. */
    abstract fun updateLocationView()

    /** Puts the screen back once a switch between screens has ended. */
    abstract fun resetLocation()

    /** Whether the screen took the back press. */
    open fun isLocationEnabled(): Boolean = false

    /** Whether the screen ran the footer's action. */
    open fun handleActionItem(action: ActionItemData?, isHandled: Boolean): Boolean = false

    /** A switch between screens starts. */
    open fun onScreenSwitch() {}
}
