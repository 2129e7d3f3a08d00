/*
 * Describes one change to a recycler list as a closed set of cases, each carrying the adapter
 * position or positions and, where needed, the new item, list or payload.
 */
package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

sealed class RvChange {
    class ItemUpdate(val position: Int, val item: UniversalRvData) : RvChange()
    class ListUpdate(val position: Int, val itemList: List<UniversalRvData>) : RvChange()
    class PayloadUpdate(val position: Int, val payload: Any) : RvChange()
    class ItemRemoved(val position: Int) : RvChange()
    class ItemMoved(val fromPosition: Int, val toPosition: Int) : RvChange()
    class ItemInserted(val position: Int, val item: UniversalRvData) : RvChange()
}
