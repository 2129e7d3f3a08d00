package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How a tooltip shows: in how many sessions (and how often in one), after what delay, for how long, where, whether a tap outside closes it and whether it spans the screen. */
data class ToolTipConfigData(
    @Expose @SerializedName("session_count") val sessionCount: Int? = null,
    @Expose @SerializedName("dismiss_on_outside_touch") val dismissOnOutsideTouch: Boolean? = null,
    @Expose @SerializedName("auto_dismiss_time") val autoDismissTime: Long? = null,
    @Expose @SerializedName("alignment") val alignment: Alignment? = null,
    @Expose @SerializedName("animation") val animation: String? = null,
    @Expose @SerializedName("is_full_width") val isFullWidth: Boolean? = null,
    @Expose @SerializedName("impression_per_session") val impressionPerSession: Int? = null,
    @Expose @SerializedName("delay_in_millis") val delayInMillis: Long? = null,
) : Serializable {
    enum class Alignment { TOP, BOTTOM, START, END }
}
