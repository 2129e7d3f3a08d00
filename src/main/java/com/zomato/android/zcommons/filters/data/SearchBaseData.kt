package com.zomato.android.zcommons.filters.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData

/** What a search response carries beside its results: paging, ids and its filters. */
interface SearchBaseData {
    val searchID: String?
    val postBackParams: String?
    val postBackParamsV2: String?
    val previousSearchParams: String?
    val previousSearchParamsV2: String?
    val hasMore: Boolean?
    val orderSchedulingId: String?
    val pageDismissAction: ActionItemData?
    val filterInfo: SearchData.FilterInfo?
    val blockerItemsData: List<BlockerItemData>?
}
