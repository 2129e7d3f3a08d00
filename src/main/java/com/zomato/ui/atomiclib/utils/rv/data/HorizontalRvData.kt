/*
 * Holds one horizontal list row: its items, its look (title, background, radii, borders, margins)
 * and which layout manager to use. It also has mutable fields that the renderer and adapter write
 * back, such as whether decorations and scroll listeners were added, and the last load-more state.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * A horizontal list row: its items and how the list is laid out (linear, grid, staggered or flex),
 * with an optional title, background and the scroll state it keeps.
 */
open class HorizontalRvData @JvmOverloads constructor(
    @get:JvmName("horizontalListItemsOf")
    val horizontalListItems: MutableList<UniversalRvData>? = arrayListOf(),
    var titleData: TextData? = null,
    var subtitleData: TextData? = null,
    var imageData: ImageData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var scrollData: RecyclerViewScrollData? = null,
    var bgColor: ColorData? = null,
    var bgGradient: GradientColorData? = null,
    var topRadius: Float? = null,
    var bottomRadius: Float? = null,
    var shouldUseContainerWidthForVisibleCards: Boolean = false,
    var shouldRemoveOffset: Boolean? = null,
    var isVerticalLayout: Boolean = false,
    var layoutSectionCount: Int? = null,
    val loadMore: LoadMoreConfig? = null,
    loadMoreRequestStatus: UniversalAdapter.LoadMoreRequestState? = null,
    val isHorizontalV2Snippet47: Boolean = false,
    val hasDynamicColorStrip: Boolean = false,
) : HorizontalListData, SpacingConfigurationHolder {
    /** The row's index in its list. */
    var position: Int? = null
    var id: String? = null
    override var isHorizontalImpressionTracked: Boolean = false
    override var snapHelperObject: SnapHelper? = null
    override var shouldAddCompletelyVisibleScrollListener: Boolean = false
    override var isCompletelyVisibleScrollListenerAdded: Boolean = false
    /**
     * isDecorationAdded starts false and shouldAddDecoration true, so a new row is marked as
     * wanting a spacing decoration that has not been added yet.
     */
    var isDecorationAdded: Boolean = false
    var shouldAddDecoration: Boolean = true
    var internalSpacingDecoration: SpacingItemDecoration? = null
    /**
     * With one span and both layout flags false by default, a row built without them asks for
     * neither a staggered grid nor a flex layout.
     */
    var totalStaggeredGridLayoutManagerSpan: Int = 1
    var shouldUseStaggeredGridLayoutManager: Boolean = false
    var shouldUseFlexBoxLayoutManager: Boolean = false
    override var spacingConfiguration: SpacingConfiguration? = null
    var snippetBorderGradientConfigData: SnippetBorderGradientConfigData? = null
    var snippetBackgroundConfigData: SnippetBorderGradientConfigData? = null
    var marginConfigData: MarginConfigData? = null
    var gradientWidth: Float? = null
    var bgColorHex: String? = null
    var showAsSingleSnippet: Boolean = false
    var shouldStopVideosOnScroll: Boolean = false
    var shouldClipToPadding: Boolean = false
    var isOverScrollModeEnabled: Boolean = true
    var itemAnimatorType: String? = null
    var pageConfig: PagingConfig? = null
    /**
     * Starts as the constructor's loadMoreRequestStatus. If handed to
     * UniversalAdapter.lastLoadMoreRequestState, null changes nothing, while STARTED, for example,
     * makes the adapter add its load-more row at the end.
     */
    var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = loadMoreRequestStatus

    /**
     * Returns the constructor's list itself, not a copy, so items added to horizontalListItems
     * show here too; it is null when the row was built with null.
     */
    override fun getHorizontalListItems(): List<UniversalRvData>? = horizontalListItems
}
