/*
 * Gson model for a location pill: a TagData that also carries a border and a tooltip, read from
 * the "border" and "tooltip" JSON keys.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer

/**
 * Because border overrides the parent's property, TagData code reads the value Gson set here.
 */
data class LocationPillData(
    @Expose
    @SerializedName("border")
    override var border: Border? = null,
    @SerializedName("tooltip")
    @Expose
    val tooltipDataContainer: ZTooltipDataContainer? = null,
) : TagData()
