/*
 * Lets the grid layout manager look up list items by position through the activity's adapter.
 */
package com.zomato.android.zcommons.genericForm

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider(val activity: BaseGenericFormActivity) :
    SpanLayoutConfigGridLayoutManager.SpanProvider{
    /**
     * Returns null when the activity has no adapter or no item exists at that position.
     */
    override fun getItem(position: Int): UniversalRvData? =
        activity.adapter?.getItemOrNull(position) as UniversalRvData?
}
