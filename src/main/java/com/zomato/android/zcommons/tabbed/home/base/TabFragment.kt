/*
 * Base fragment for a tab that refreshes once its lazy stub view inflates; by default, refreshing
 * calls onFailure on any ActionCallback that findCallback returns.
 */
package com.zomato.android.zcommons.tabbed.home.base

import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.atomiclib.data.ActionCallback

abstract class TabFragment : LazyStubFragment() {
    override fun onViewInflated() {
        refreshTab()
    }

    open fun refreshTab() {
        findCallback(ActionCallback::class.java)?.onFailure()
    }
}
