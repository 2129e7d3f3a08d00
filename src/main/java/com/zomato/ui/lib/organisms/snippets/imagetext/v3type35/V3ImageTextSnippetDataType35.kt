/*
 * Parses the type 35 image-text snippet from JSON using Gson key annotations. It holds texts,
 * images, tags, gradients, borders, a top-right toggle and two nested containers, and every one of
 * them is optional. The bottom strip uses the nested BottomContainerData, while the
 * overflow_container key reuses OverlayContainerData from this package. Through
 * ClickActionProvider and RescardsSnippetData the snippet exposes its click action, its toggle and
 * an animation state that is kept outside JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import java.io.Serializable

/**
 * Every constructor field defaults to null, so a missing JSON key leaves its field null.
 * shouldHideElevation, isInactive and cornerRadius are var, so they can be changed after parsing,
 * and as constructor fields they count in equals and hashCode. currentAnimationState is declared
 * in the body, so equals, hashCode, toString and copy skip it, and a copy starts it at null.
 * Because it is transient, Gson's default exclusion also leaves it out of parsing.
 */
data class V3ImageTextSnippetDataType35(
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("should_hide_elevation") var shouldHideElevation: Boolean? = null,
    @Expose @SerializedName("overflow_container") val overflowContainer: OverlayContainerData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_title_line_count") val bottomTitleLineCount: Int? = null,
    @Expose @SerializedName("top_title") val topTitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("is_inactive") var isInactive: Boolean? = null,
    @Expose @SerializedName("top_tag") val topTagData: TagData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("gradient") val gradient: GradientColorData? = null,
    @Expose @SerializedName("top_left_gradient") val topLeftGradient: GradientColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("border_data") val borderData: Border? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RescardsSnippetData {
    /** Where the top-right toggle's animation stands: 0 reset, 2 completed, 3 playing. */
    @Transient override var currentAnimationState: Int? = null

    // Nested bottom strip with a colour, a title, two subtitles, a right icon and a button, each
    // optional. It declares java.io.Serializable itself.
    data class BottomContainerData(
        @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null
    ) : Serializable
}
