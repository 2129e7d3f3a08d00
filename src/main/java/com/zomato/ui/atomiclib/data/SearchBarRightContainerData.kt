package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import java.io.Serializable

/** The image (or animation) at the end of a search bar, its action and the tooltip it may show. */
data class SearchBarRightContainerData(
    @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("tooltip_data") override val toolTipDataContainer: ZTooltipDataContainer? = null
) : TooltipData, Serializable
