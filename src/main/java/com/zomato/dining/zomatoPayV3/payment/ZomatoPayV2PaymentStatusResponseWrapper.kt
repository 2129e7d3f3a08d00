package com.zomato.dining.zomatoPayV3.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the field from the "response" key.
 */
class ZomatoPayV2PaymentStatusResponseWrapper(
    @Expose
    @SerializedName("response")
    val response: ZomatoPayV2PaymentStatusResponse? = null
)
