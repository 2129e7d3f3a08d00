package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A chat window's header as the server sends it (the UI kit's ChatHeaderType1Data is made from it). */
data class ChatHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("profile_image") val profileImage: ImageData? = null,
    @Expose @SerializedName("right_icons") val rightIcons: List<RightIcon>? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null,
    @Expose @SerializedName("top_radius") val topRadius: Float? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
) : Serializable {

    /** A header icon and the action its tap runs. */
    data class RightIcon(
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("click_action") val iconAction: ActionItemData? = null,
    ) : Serializable
}
