/*
 * Applies window insets to the restaurant screen: the toolbar's top margin follows the top system
 * inset, the header's follows that inset plus size_54, then every RefreshHandler fragment is
 * refreshed. The insets are returned unchanged.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.data.interfaces.RefreshHandler

class RestaurantInsetsListener(private val activity: RestaurantActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        activity.binding?.toolbar?.run {
            AtomicViewUtils.setMarginsOptionalLayout(this, top = insets.systemWindowInsetTop)
        }

        activity.binding?.headerLayout?.run {
            // Example: a 63 px inset with size_54 at 150 px gives the header a 213 px top margin
            // and the toolbar 63 px; a null binding skips both.
            AtomicViewUtils.setMarginsOptionalLayout(
                this,
                top = insets.systemWindowInsetTop +
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_54)
            )
        }

        val topOffset = insets.systemWindowInsetTop

        val frags = activity.supportFragmentManager.fragments
        // Every RefreshHandler fragment is refreshed on each insets pass; null entries fail
        // the type check.
        frags.forEach { f: Fragment? ->
            if (f is RefreshHandler) {
                f.refresh()
            }
        }
        return insets
    }
}
