package com.zomato.ui.android.internal.listeners

/** The callbacks an action can run with. */
interface ActionCallbacks {
    /** Runs once the action is due. */
    interface ActionCallback {
        fun onAction()
    }
}
