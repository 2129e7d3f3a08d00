/*
 * Polling config read by Gson. It holds an integer poll_required value and a delay in seconds that
 * is accepted under either poll_delay or polling_time. It also inherits the API action and state
 * fields.
 */
package com.zomato.android.zcommons.data.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState

data class PollDataConfig(
    @Expose @SerializedName("poll_required") val pollRequired: Int? = null,
    @Expose @SerializedName(
        value = "poll_delay",
        alternate = ["polling_time"]
    ) val pollDelayInSeconds: Long? = null
) : ApiActionDataWithState()
