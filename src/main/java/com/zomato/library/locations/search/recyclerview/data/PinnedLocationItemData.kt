/*
 * Groups pinned LocationItemData rows into one recycler item of type 15, whose list is created on
 * the first add. Equality checks the list size first and then compares each position in order.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2

open class PinnedLocationItemData :
    RecyclerItem,
    UniversalRvData,
    CornerRadiusData2 {
    override var topRadius: Float? = ResourceUtils.getDimension3(R.dimen.sushi_spacing_base)
    override var bottomRadius: Float? = ResourceUtils.getDimension3(R.dimen.sushi_spacing_base)
    override var bgColor: ColorData? = null

    var data: MutableList<LocationItemData>? = null

    override fun getType() = 15

    /**
     * Creates the list lazily, so data stays null until the first add.
     */
    fun addData(data: LocationItemData) {
        if (this.data == null) {
            this.data = mutableListOf()
        }
        this.data?.add(data)
    }

    fun removeData(data: LocationItemData) {
        // Removes the first element equal under LocationItemData.equals, which need not be the
        // same instance; a null list is left unchanged.
        this.data?.remove(data)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (other !is PinnedLocationItemData) return false

        // Two null lists pass here and then skip the loop. A null list against an empty one fails,
        // because null differs from 0.
        if (other.data?.size != data?.size) {
            return false
        }
        (0 until (other.data?.size ?: 0)).forEach { index ->
            val item = other.data?.let { NullSafeUtils.getOrNull(index, it) }
            // Missing items on the other side are skipped rather than compared
            if (item != null &&
                item != data?.let { NullSafeUtils.getOrNull(index, it) }
            ) {
                return false
            }
        }

        return true
    }
}
