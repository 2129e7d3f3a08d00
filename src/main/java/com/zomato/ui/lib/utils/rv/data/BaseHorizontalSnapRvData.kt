package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * A horizontal list whose items snap into place, with the layout and paging it is laid out by.
 */
open class BaseHorizontalSnapRvData(
    var horizontalListItems: ArrayList<UniversalRvData>? = null,
    @Transient var snapHelperObject: SnapHelper? = null,
    var layoutData: LayoutData? = null,
    var bottomText: TextData? = null
) : UniversalRvData, Serializable {
    var lastRequestLoadMoreRequestState: Any? = null
    var shouldUseStaggeredGridLayoutManager: Boolean = false
    var totalStaggeredGridLayoutManagerSpan: Int = 1
    var shouldUseCenterZoomLayoutManager: Boolean? = null
    var magnifyingFactor: Float? = null
    var shouldPivot: Boolean? = null
    var isScrollEnabled: Boolean = true
    var shouldAddDecoration: Boolean? = null
    var isDecorationAdded: Boolean? = null
    var isTracked: Boolean = false
    var shouldAddCompletelyVisibleScrollListener: Boolean = false
    var isCompletelyVisibleScrollListenerAdded: Boolean = false
    var shouldAddParallax: Boolean? = null
    var scrollData: RecyclerViewScrollData = RecyclerViewScrollData()
}
