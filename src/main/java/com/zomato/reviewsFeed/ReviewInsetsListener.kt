/*
 * Places the review screen's toolbar and header below the system top inset, then notifies
 * fragments that listen for inset changes. The toolbar gets the inset as its top margin. The
 * header gets the inset plus the size_54 dimension, so it sits that far below the inset.
 */
package com.zomato.reviewsFeed

import android.view.View
import android.view.WindowInsets
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.lib.organisms.snippets.interactions.InsetsChangeListener

class ReviewInsetsListener(private val activity : ReviewActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if ( ReviewActivity.INITIAL_INDEX > 0 ){
            activity.binding?.toolbar?.setMarginsOptional(top = insets.systemWindowInsetTop)
            activity.binding?.headerContainer?.setMarginsOptional(top = insets.systemWindowInsetTop + ResourceUtils.getDimensionPixelSize(R.dimen.size_54))
        }else{
            activity.binding?.toolbar?.setMarginsOptional(top = insets.systemWindowInsetTop)
            activity.binding?.headerContainer?.setMarginsOptional(top = insets.systemWindowInsetTop + ResourceUtils.getDimensionPixelSize(R.dimen.size_54))
        }
        insets.systemWindowInsetTop
        // This runs after the margins are set, so each fragment that implements
        // InsetsChangeListener sees the new layout; the safe cast skips all other fragments.
        activity.supportFragmentManager.fragments.forEach {
            (it as? InsetsChangeListener)?.onInsetsChanged()
        }
        // The insets are returned unconsumed, so dispatch continues to child views.
        return insets
    }

}
