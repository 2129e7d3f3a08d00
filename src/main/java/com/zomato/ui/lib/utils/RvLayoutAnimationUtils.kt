package com.zomato.ui.lib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Layout animations of a list whose items change with a tab.
 */
object RvLayoutAnimationUtils {
    @JvmStatic
    fun getLayoutAnimation(fromLeft: Boolean) = LayoutAnimationUtils.createLayoutAnimation(fromLeft)

    @JvmStatic
    fun setupLayoutAnimation(recyclerView: RecyclerView?) {
        recyclerView?.layoutAnimation = LayoutAnimationUtils.createLayoutAnimation(false)
    }
}
