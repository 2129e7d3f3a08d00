package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.pills.data.HorizontalPillData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Finds a list's filter pill row. */
object FilterPillUtils {

    /** The first pill row of [list] with its position, or (null, null) when the list has none. */
    @JvmStatic
    fun getPillDataWithPosition(list: List<UniversalRvData>?): Pair<Int?, UniversalRvData?> {
        val index = list?.indexOfFirst { it is HorizontalPillData } ?: -1
        return if (index == -1) Pair(null, null) else Pair(index, list!![index])
    }
}
