/*
 * Describes a card as Gson-mapped fields: a top and a bottom container, a timeline image with
 * links above and below it, its own image, title, subtitle and background colour, and a tap
 * action. Each JSON key is named by SerializedName, and every field defaults to null, so a key
 * left out of the payload reads as null. The nested types carry the containers and the timeline,
 * and each is Java-serializable in its own right.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.lib.snippets.LinearProgressBar
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also gives the class a no-argument
 * constructor and it can be built empty. clickAction overrides the member of ClickActionProvider.
 * topRadius, bottomRadius and cornerRadius are var, so they can be changed after parsing. The top
 * and bottom corner radius fields are read-only. The two sets come from separate keys, and nothing
 * here ties them together.
 */
data class V3ImageTextSnippetDataType47(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") var bottomRadius: Float? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("top_corner_radius") val topCornerRadius: Float? = null,
    @Expose @SerializedName("bottom_corner_radius") val bottomCornerRadius: Float? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("timeline") val timelineData: TimelineData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The top part of the card, with its own title and subtitle, images on the left and right, a
     * border and a gradient background.
     */
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
        @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
        @Expose @SerializedName("border") val border: Border? = null,
        @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null
    ) : Serializable

    /** The timeline beside the card: its image and the links drawn above and below it. */
    data class TimelineData(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("top_connecting_link") val topConnectingLink: ConnectingLink? = null,
        @Expose @SerializedName("bottom_connecting_link") val bottomConnectingLink: ConnectingLink? = null
    ) : Serializable

    /**
     * The bottom part of the card, with a background colour, image, title, subtitle and progress
     * data of the type nested in LinearProgressBar.
     */
    data class BottomContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("progress_bar") val progressData: LinearProgressBar.ProgressData? = null
    ) : Serializable
}
