/*
 * Gives the grid layout manager the fragment adapter's item at a position, or null when the
 * adapter is absent or the item is not UniversalRvData.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SnippetSpanProvider(private val fragment: GenericSnippetDialogFragment) : SpanLayoutConfigGridLayoutManager.DataProvider {

    override fun getDataAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemOrNull(position) as? UniversalRvData
    }
}
