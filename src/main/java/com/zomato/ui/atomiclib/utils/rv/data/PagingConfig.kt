package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * How a horizontal list pages: snapping per item, page indicator type and auto-scroll time (ms),
 * the indicator's colours and whether it shows an "n / total" count.
 */
data class PagingConfig(
    @Expose @SerializedName("should_snap") val shouldSnap: Boolean? = null,
    @Expose @SerializedName("indicator_type") val indicatorType: String? = null,
    @Expose @SerializedName("auto_scroll_time") val autoScrollTime: Long? = null,
    @Expose @SerializedName("selected_color") val selectedColor: ColorData? = null,
    @Expose @SerializedName("unselected_color") val unSelectedColor: ColorData? = null,
    @Expose @SerializedName("indicator_text_color") val indicatorTextColor: ColorData? = null,
    @Expose @SerializedName("show_count_text") val showCountText: Boolean? = null,
    @Expose @SerializedName("should_hide_indicator") val shouldHideIndicator: Boolean? = null,
) : Serializable {
    companion object {
        /** The indicator of a type name: 1 dashes, 2 long dashes, 3 a scroll bar, else dots. */
        @JvmStatic
        fun indicatorTypeToInt(type: String?): Int = when (type) {
            "dash" -> 1
            "dash_long" -> 2
            "scroll_bar", "scrollbar", "scroll_indicator" -> 3
            else -> 0
        }
    }
}
