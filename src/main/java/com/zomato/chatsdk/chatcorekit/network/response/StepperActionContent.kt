package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A stepper action's content: the count it starts at and has now, its step, its bounds, the
 * message shown when a step would pass the maximum, and the colours it is drawn in. JSON keys a
 * guess.
 */
class StepperActionContent(
    @SerializedName("initValue") @Expose val initValue: Int? = null,
    @SerializedName("minValue") @Expose val minValue: Int? = null,
    @SerializedName("maxValue") @Expose val maxValue: Int? = null,
    @SerializedName("interval") @Expose val interval: Int? = null,
    @SerializedName("maxQuantityBreach") @Expose val maxQuantityBreach: String? = null,
    @SerializedName("state") @Expose val state: State? = null,
) : Serializable {

    /** The count the user has picked; it starts at [initValue]. */
    @SerializedName("currValue")
    @Expose
    var currValue: Int = initValue ?: 0

    class State(
        @SerializedName("colorConfig") @Expose val colorConfig: ColorConfig? = null,
    ) : Serializable

    /** The stepper's colours as hex strings. */
    class ColorConfig(
        @SerializedName("textColor") @Expose val textColor: String? = null,
        @SerializedName("actionButtonColor") @Expose val actionButtonColor: String? = null,
        @SerializedName("borderColor") @Expose val borderColor: String? = null,
        @SerializedName("bgColor") @Expose val bgColor: String? = null,
    ) : Serializable
}
