package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/** The bubble shown while the other side types: its owner's image and the typing animation. */
data class TypingBubble(
    @Expose @SerializedName("owner_image") val ownerImage: ImageData? = null,
    @Expose @SerializedName("typing_animation") val typingAnimation: AnimationData? = null,
) : Serializable
