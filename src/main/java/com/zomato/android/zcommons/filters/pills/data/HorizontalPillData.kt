package com.zomato.android.zcommons.filters.pills.data

import com.zomato.ui.atomiclib.utils.rv.data.ListTypeProvider
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A rail of filter pills between the filter sheet's leading and trailing buttons, which pages in
 * more pills by its load-more config.
 */
interface HorizontalPillData : ListTypeProvider {
    val horizontalListItems: List<UniversalRvData>
    val leadFilterButtonState: FilterObject.FilterButtonState?
    val trailFilterButtonState: FilterObject.FilterButtonState?
    override val listType: String?
    var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState?
    var loadMoreConfig: LoadMoreConfig?
}
