/*
 * Carousel row model: items, an auto-scroll flag, and a section count that sets row height.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZMultiScrollViewRvData(
    val data: List<ZMultiScrollViewRvDataItem>? = null,
    var shouldAutoScroll: Boolean? = true,
    var sectionCount: Int = -1,
) : UniversalRvData
