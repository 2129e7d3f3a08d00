/*
 * Holds the look that tooltip types share as mutable, nullable fields, each null by default, which
 * Gson fills from the matching JSON keys; subclasses add their own content on top.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import java.io.Serializable

/** What every tooltip type has: its colours, border, arrow and close icon. */
open class BaseTooltipData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("shadow_color") var shadowColor: ColorData? = null,
    @Expose @SerializedName("border") var border: Border? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("show_anchor") var showAnchor: Boolean? = null,
    @Expose @SerializedName("direction") var direction: ZTooltipDataContainer.Direction? = null,
    @Expose @SerializedName("right_icon") var rightIcon: IconData? = null,
    /** The bubble's corner radius in dp. */
    @Expose @SerializedName("radius") var radius: Float? = null,
) : Serializable {
    @Transient
    var layoutConfigData: LayoutConfigData? = null
}
