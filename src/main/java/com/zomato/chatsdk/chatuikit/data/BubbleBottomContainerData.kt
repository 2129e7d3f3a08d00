package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The button a bubble shows under its message; a tap hands its data to the bubble's interaction.
 */
class BubbleBottomContainerData(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
) : Serializable
