/*
 * Holds a list of review tag pills as a recycler row item, with tracking and background color
 * support.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The tag list, snippet type and trending flag are fixed at construction, while the pill limit (6
 * by default), the expanded and scrollable flags, the background color and the layout config stay
 * mutable.
 */
class ReviewTagsPillData(
    val tagList: List<TagPill>,
    val snippetType: String?,
    val isTrendingTag: Boolean? = false,
    var maxPillLimit: Int = 6,
    var isExpanded: Boolean = false,
    var isScrollable: Boolean = false,
    override var bgColor: ColorData? = null,
    var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseTrackingData(), UniversalRvData, ColorDataHolder, RvItemData
