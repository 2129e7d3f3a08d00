package com.zomato.dining.diningOfferWall.view

import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** The offer wall's items, for the grid to size each one's span by its layout config. */
class SpanSizeProvider(val fragment: DiningOfferWallFragment) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? = ListUtils.getItemAt(position, fragment.universalAdapter.items)
}
