package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A countdown shown on a snippet. Times are in seconds; lastCurrentTime, when set, is the
 * elapsed time in milliseconds to resume from. tagText is the text the timer tag shows and is
 * replaced by timerEndText's title once the timer ends.
 */
data class TimerData(
    @Expose @SerializedName("start_time") val startTime: Long? = null,
    @Expose @SerializedName("end_time") val endTime: Long? = null,
    @Expose @SerializedName("last_current_time") var lastCurrentTime: Long? = null,
    @Expose @SerializedName("text") var tagText: TextData? = null,
    @Expose @SerializedName("timer_end_text") val timerEndText: TimerEndText? = null,
    @Expose @SerializedName("should_show_timer") val shouldShowTimer: Boolean? = null,
    @Expose @SerializedName("current_timer_state_id") var currentTimerStateId: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable {

    data class TimerEndText(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
