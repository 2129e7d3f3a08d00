package com.zomato.android.zcommons.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The server's answer for a scratch card: its status ("SUCCESS" when the card came), message and card. */
class DetailedScratchCardResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("response") val response: DetailedScratchCardData? = null
)
