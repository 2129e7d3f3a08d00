package com.jalmevel.mxdiningv2.home.ui

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val activity: TabbedHomeActivity) : OnBackPressedCallback(true) {
    // Pops the fragment back stack while more than one entry remains, otherwise closes the activity.
    override fun handleOnBackPressed() {
        // At one entry or none the activity finishes instead, so the first back-stack entry is
        // never popped here.
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
