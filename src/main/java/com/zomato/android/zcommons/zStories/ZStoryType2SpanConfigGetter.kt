package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives a type 2 story's snippet grid the item at a position, for its span layout. */
class ZStoryType2SpanConfigGetter(private val adapter: UniversalAdapter) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? = adapter.items.getOrNull(position)
}
