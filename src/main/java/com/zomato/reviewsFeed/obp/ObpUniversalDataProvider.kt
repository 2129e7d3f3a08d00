/*
 * Gives the grid layout manager the fragment adapter's item at a position, or null when there is
 * no adapter.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ObpUniversalDataProvider(@JvmField val fragment: ObpBaseFragment) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
}
