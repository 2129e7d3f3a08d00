/*
 * Holds the items of a horizontal snapping list together with per-list layout choices and
 * view-side state such as load-more status, decoration, tracking and scroll position. The snap
 * helper is @Transient, so Java serialization skips it. Subclasses pass their items and snap
 * helper up through the constructor.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * A horizontal list whose items snap into place, with the layout and paging it is laid out by.
 */
open class BaseHorizontalSnapRvData(
    @get:JvmName("getHorizontalListItemsList")
    var horizontalListItems: ArrayList<UniversalRvData>? = null,
    @Transient override var snapHelperObject: SnapHelper? = null,
    var layoutData: LayoutData? = null,
    var bottomText: TextData? = null
) : UniversalRvData, HorizontalListData, Serializable {
    /**
     * Returns the same ArrayList the property holds. The property's getter is renamed to
     * getHorizontalListItemsList so that its JVM signature does not clash with this interface
     * method.
     */
    override fun getHorizontalListItems(): List<UniversalRvData>? = horizontalListItems
    override var isHorizontalImpressionTracked: Boolean = false
    var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null
    var shouldUseStaggeredGridLayoutManager: Boolean = false
    var totalStaggeredGridLayoutManagerSpan: Int = 1
    var shouldUseCenterZoomLayoutManager: Boolean? = null
    var magnifyingFactor: Float? = null
    var shouldPivot: Boolean? = null
    var isScrollEnabled: Boolean = true
    /**
     * An alias that reads and writes isScrollEnabled. Its setter is renamed because both
     * properties would otherwise compile to setScrollEnabled, a JVM signature clash.
     */
    var scrollEnabled: Boolean
        get() = isScrollEnabled
        @JvmName("setScrollEnabledFlag") set(value) { isScrollEnabled = value }
    var shouldAddDecoration: Boolean? = null
    var isDecorationAdded: Boolean? = null
    var isTracked: Boolean = false
    override var shouldAddCompletelyVisibleScrollListener: Boolean = false
    override var isCompletelyVisibleScrollListenerAdded: Boolean = false
    var shouldAddParallax: Boolean? = null
    /**
     * Each instance gets its own RecyclerViewScrollData, so lists never share a scroll position.
     */
    var scrollData: RecyclerViewScrollData = RecyclerViewScrollData()
}
