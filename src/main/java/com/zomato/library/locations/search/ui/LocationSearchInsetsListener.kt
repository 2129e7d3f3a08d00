/*
 * Adds top padding to the fragment's root layout equal to the top system window inset, which keeps
 * content below the status bar. A zero inset leaves the existing padding alone. The insets are
 * returned as they came in.
 */
package com.zomato.library.locations.search.ui

import android.view.View
import android.view.WindowInsets

class LocationSearchInsetsListener(val fragment: LocationSearchFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (insets.systemWindowInsetTop != 0) {
            val statusBarHeight = insets.systemWindowInsetTop
            fragment.binding.rootLayout.setPadding(0, statusBarHeight, 0, 0)
        }
        return insets
    }
}
