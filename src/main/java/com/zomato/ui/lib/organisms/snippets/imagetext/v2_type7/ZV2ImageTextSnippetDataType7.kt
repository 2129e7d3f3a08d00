/*
 * Holds the type 7 snippet in its list form: the four server fields plus background, icon, badge,
 * alpha, tag and button data. It is made either by Gson from JSON, with each key optional, or by
 * from(), which fills only image, click action, title and subtitle. ImageTextSnippetInteraction
 * takes this type in its click callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bgCircle and bgRounded default to false and alpha to null. Unlike every other field here,
 * tagData has no Gson annotations, and from() sets none of these.
 */
data class ZV2ImageTextSnippetDataType7(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("bg_circle") val bgCircle: Boolean = false,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("badge") val badge: BadgeData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_rounded") val bgRounded: Boolean = false,
    @Expose @SerializedName("alpha") val alpha: Float? = null,
    /** The tag as the tag view shows it. */
    val tagData: ZTagData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetDataType7): ZV2ImageTextSnippetDataType7 = ZV2ImageTextSnippetDataType7(
            imageData = data.imageData,
            clickAction = data.clickAction,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).apply {
            // Called on the new instance inside apply, with the server object as the argument;
            // from() returns the new instance.
            extractAndSaveBaseTrackingData(data)
        }
    }

    /**
     * Holds only a badge colour, read from the color key.
     */
    data class BadgeData(
        @Expose @SerializedName("color") val badgeColor: ColorData? = null
    ) : Serializable

    /**
     * Has the same shape as the type 6 BottomContainerData but is a separate nested class, so the
     * two are not interchangeable.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null
    ) : Serializable
}
