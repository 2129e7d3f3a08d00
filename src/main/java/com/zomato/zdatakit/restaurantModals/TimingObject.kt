package com.zomato.zdatakit.restaurantModals

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One row of a restaurant's hours: the days and their timing, as text or as styled text data. */
class TimingObject(
    timings: String? = null,
    val days: String? = null,
    val timingData: TextData? = null,
    val daysData: TextData? = null
) : Serializable {
    val timing: String? = timings
}
