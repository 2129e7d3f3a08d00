package com.jalmevel.mxdiningv2.helpers

import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer

/**
 * Builds a list's filter rail from its filter info: a pill for each rail filter that is not hidden,
 * between the filter dialog's leading and trailing buttons.
 */
object FiltersCurator {

    @JvmStatic
    fun curateFilters(filterInfo: SearchData.FilterInfo?): HorizontalPillRvData =
        HorizontalPillRvData(
            horizontalListItems = filterInfo?.railFilters.orEmpty().filterNot { it.isHidden }.map { PillRenderer.PillData(it) },
            leadFilterButtonState = filterInfo?.filterDialogObject?.leadingFilterButtonState,
            trailFilterButtonState = filterInfo?.filterDialogObject?.trailingFilterButtonState,
        )
}
