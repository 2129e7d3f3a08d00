package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** The scratch card list's grid reads each row's span from the page's adapter. */
class ReferralScratchCardFragmentSpanConfig(private val fragment: ReferralScratchCardFragment) :
    SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? = fragment.adapter?.getItemAt(position)
}
