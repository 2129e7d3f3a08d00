package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A tooltip listing items, each with its own action. */
class TooltipDataType1(
    @Expose @SerializedName("items") val items: List<TooltipType1ItemData?>? = null
) : BaseTooltipData()
