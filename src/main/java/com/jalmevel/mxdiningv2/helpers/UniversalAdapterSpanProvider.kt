/*
 * Gives SpanLayoutConfigGridLayoutManager the adapter item at each position, as wired up by
 * UiUtils.setupRecyclerView.
 */
package com.jalmevel.mxdiningv2.helpers

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class UniversalAdapterSpanProvider(val adapter: UniversalAdapter): SpanLayoutConfigGridLayoutManager.SpanProvider {
    override fun getItemAt(position: Int): Any? = adapter.getItem(position)
}
