package com.zomato.android.zcommons.genericlisting.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A listing's polling: seconds between polls and how many polls at most. */
data class GenericListingPollingModel(
    @Expose
    @SerializedName("polling_time")
    val pollingTime: Int? = null,
    @Expose
    @SerializedName("max_poll_count")
    val maxPollCount: Int? = null
) : Serializable
