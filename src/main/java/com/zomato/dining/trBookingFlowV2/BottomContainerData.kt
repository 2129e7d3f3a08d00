package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The table booking page's bottom bar: its button. */
data class BottomContainerData(
    @SerializedName("button") @Expose val buttonData: ButtonData? = null
) : Serializable
