package com.zomato.ui.lib.utils.rv.pulltorefresh

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Whether a page can be pulled to refresh, what runs when it is, and the snippet shown meanwhile.
 */
class PullToRefreshModel(
    val enabled: Boolean,
    val onRefresh: () -> Unit,
    var data: UniversalRvData? = null
)
