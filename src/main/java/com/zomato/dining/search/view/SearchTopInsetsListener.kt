/*
 * Records the status bar's top inset on the fragment and clears the insets container's padding,
 * returning the same insets.
 */
package com.zomato.dining.search.view

import android.view.View
import android.view.WindowInsets

class SearchTopInsetsListener(val fragment: DiningSearchV14Fragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        fragment.statusBarInsetTop = insets.systemWindowInsetTop
        fragment.insetsContainer?.setPadding(0, 0, 0, 0)
        return insets
    }
}
