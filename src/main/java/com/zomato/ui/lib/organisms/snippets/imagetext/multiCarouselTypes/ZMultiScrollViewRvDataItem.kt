/*
 * One carousel entry: a type string plus untyped data for it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

data class ZMultiScrollViewRvDataItem(
    val type: String? = null,
    val itemData: Any? = null,
)
