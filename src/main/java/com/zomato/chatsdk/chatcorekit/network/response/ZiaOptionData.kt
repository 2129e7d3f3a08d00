package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One option of a bot question's page: its type ("stepper_v2" for an item with a stepper), the
 * content of that type ([StepperV2Data]), its id and the value id the answer sends back.
 */
data class ZiaOptionData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("content") @Expose val content: Any? = null,
    @SerializedName("id") @Expose val id: Long = 0,
    @SerializedName("valueId") @Expose val valueId: String? = null,
) : Serializable
