/*
 * Feeds the grid layout manager the blur dialog's adapter item at each position, so span sizes
 * follow the item data.
 */
package com.zomato.android.zcommons.dialogs

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BlurDialogSpanLookup(
    private val fragment: ZBlurDialogFragment
) : SpanLayoutConfigGridLayoutManager.ItemProvider {
    override fun getItem(position: Int): Any? = fragment.adapter.getItem(position)
}
