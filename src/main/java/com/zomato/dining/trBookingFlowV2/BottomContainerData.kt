package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The table booking page's bottom container: its button, whose tap runs its click action. */
data class BottomContainerData(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
) : Serializable
