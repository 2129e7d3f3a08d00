/*
 * Holds the data for a horizontally scrolling row of pill items. It carries the child items,
 * optional leading and trailing filter button states, and display options, plus load-more state, a
 * position and an id required by the interfaces it implements.
 */
package com.zomato.android.zcommons.filters.pills.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.Positionable
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.PillRvMarker
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

data class HorizontalPillRvData(
    override val horizontalListItems: List<UniversalRvData>,
    override val leadFilterButtonState: FilterObject.FilterButtonState?,
    override val trailFilterButtonState: FilterObject.FilterButtonState?,
    override val listType: String? = null,
    var shouldShowGradient: Boolean? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var backgroundColor: Int? = null,
    var shouldCenterAlign: Boolean? = null,
    override var id: String? = null,
    override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null,
    override var loadMoreConfig: LoadMoreConfig? = null): HorizontalPillData, UniversalRvData, RvItemData, PillRvMarker, Positionable, Identifiable {
    /**
     * Fields declared in the class body are outside the data class constructor, so equals,
     * hashCode and copy ignore them, and a copy starts with their defaults again.
     */
    var isTracked = false
    var scrollToPosition: HorizontalListVR.HorizontalVRPayload.SmoothScrollPayload? = null
    /**
     * Starts at Int.MIN_VALUE, which no real list index takes, so a position that was never
     * assigned can be told apart.
     */
    override var position: Int = Int.MIN_VALUE
    /**
     * Resolved once, when each instance is created, from the size_3 dimension; the fraction is
     * dropped by toInt.
     */
    var addElevation: Int = AtomicLibInit.resolveDimension(R.dimen.size_3).toInt()
}
