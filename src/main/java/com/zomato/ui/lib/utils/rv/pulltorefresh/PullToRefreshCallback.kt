package com.zomato.ui.lib.utils.rv.pulltorefresh

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Told that a page was pulled to refresh, and asked to show that it is refreshing.
 */
interface PullToRefreshCallback {
    fun onPullToRefresh(activity: FragmentActivity, data: UniversalRvData, adapter: UniversalAdapter)
    fun setRefreshing(refreshing: Boolean)
}
