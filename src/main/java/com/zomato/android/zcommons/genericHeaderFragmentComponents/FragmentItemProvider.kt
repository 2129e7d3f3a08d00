package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Fragment object to get the item details from adapter **/
class FragmentItemProvider(private val fragment: HomeListGenericHeaderFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    /**
     * Reads from the fragment's main list adapter, not the header adapter.
     */
    override fun getItemAtPosition(position: Int): Any? = fragment.getAdapter().getItem(position)
}
