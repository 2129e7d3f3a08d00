package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A carousel gallery row: its pages, how it scrolls (automatically, in a loop, how fast) and how
 * its page dots look. The list builder makes it; the gallery view reads it.
 */
data class ZCarouselGalleryRvData(
    val items: List<UniversalRvData?>? = null,
    var shouldAutoScroll: Boolean? = null,
    val indicatorType: Int? = null,
    val indicatorPosition: IndicatorPosition? = null,
    val retainedPositionId: String? = null,
    val firstPosition: Int? = null,
    val type19StyleData: PagingConfig? = null,
    val bottomRightTag: TagData? = null,
    val scrollWithItemHeight: Boolean? = null,
    val initialAutoScrollDelay: Long? = null,
    val autoScrollDuration: Long? = null,
    var isFullWidth: Boolean? = null,
    val continuousScroll: Boolean? = null,
    val itemSpacing: Int? = null,
    val showIndicatorBackground: Boolean? = null,
    val pagerPaddingStart: Int? = null,
    val pagerPaddingEnd: Int? = null,
    var selectedIndex: Int? = null,
    val showPager: Boolean? = null,
    val autoScroll: Boolean? = null,
    val loopItems: Boolean? = null,
    val slideInterval: Long? = null,
    val reverseInterval: Long? = null,
    val scrollOffset: Int? = null,
    val scrollStep: Int? = null,
    val showCounter: Boolean? = null,
    val startPadding: Int? = null,
    val endPadding: Int? = null,
    var currentSelectedPage: Int? = null,
    val gradientColorOverlay: GradientColorData? = null,
    val bgColor: ColorData? = null,
    val paddingConfig: LayoutConfigData? = null,
    val updateItemId: String? = null,
    val shouldStopOnExtremes: Boolean? = null,
    var isGridItem: Boolean? = null,
    val isSwipeEnabled: Boolean? = null,
    val cornerRadius: Int? = null,
    val sidePadding: Int? = null,
    /** When set, a res card's carousel skips preloading its neighbouring media. */
    val shouldUseLazyLoadOptimisation: Boolean? = null
) : BaseSnippetData(), UniversalRvData
