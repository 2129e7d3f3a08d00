package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What a page under a generic header asks of its data: a load (with extra query params, if any),
 * a refresh by swipe, and the header's snippets.
 */
interface BaseHeaderViewModel {
    val headerItems: LiveData<List<UniversalRvData>>

    fun fetchData(extraParams: Map<String, String>?)

    fun onSwipeRefresh()
}
