/*
 * An action that pairs an alert type string with data specific to that type.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * `alertData` has no `SerializedName`, so only `CustomAlertV2Deserializer` fills it.
 */
@JsonAdapter(CustomAlertV2Deserializer::class)
data class CustomAlertV2ActionData(
    @Expose
    @SerializedName("type")
    val alertType: String? = null,
    val alertData: Any? = null
) : ActionData
