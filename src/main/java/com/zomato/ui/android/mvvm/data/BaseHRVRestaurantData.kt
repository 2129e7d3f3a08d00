package com.zomato.ui.android.mvvm.data

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerItemData

/**
 * An item of a horizontal list of restaurants, of the given view type. What its card shows below
 * the title (locality, description, and how many lines those take) is the item's to say.
 */
open class BaseHRVRestaurantData<T>(private val type: Int) : RecyclerItemData {

    override fun getType(): Int = type

    open fun getLineCount(): Int = 0

    open fun getResLocalityVerbose(): String? = null

    open fun getDescriptionText(): String? = null

    /** Told when the item was seen at position; nothing is tracked by default. */
    open fun trackImpression(position: Int) {}
}
