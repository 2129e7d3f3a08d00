/*
 * Toggles the cart toolbar as the app bar collapses past a threshold, keeping the fragment's
 * toolbarVisible flag in step with the view.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class CartAppBarOffsetListener(
    private val threshold: Int,
    private val fragment: ZomatoPayV3CartFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With threshold 100, an offset of -150 shows the toolbar and -80 hides it.
        if (Math.abs(verticalOffset) > threshold) {
            if (!fragment.toolbarVisible) {
                fragment.toolbarVisible = true
                fragment.binding.toolbarView.visibility = View.VISIBLE
            }
        } else {
            if (fragment.toolbarVisible) {
                fragment.toolbarVisible = false
                fragment.binding.toolbarView.visibility = View.GONE
            }
        }
    }
}
