package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Adapter object to get the item details from adapter **/
class AdapterItemProvider(private val fragment: HomeListGenericHeaderFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    /**
     * Reads from the header adapter, unlike FragmentItemProvider, which uses the main list.
     */
    override fun getItemAtPosition(position: Int): Any? = fragment.headerAdapter.getItem(position)
}
