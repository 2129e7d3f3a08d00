/*
 * Carries the image text v2 type 76 snippet as Gson reads it: media, a list of images, several
 * single images, title, right title and subtitle text, a right button, a bottom container and
 * colors, each null when its key is missing. shouldAnimate and isAnimated are var, so they can be
 * changed after parsing, and then they change equals and hashCode.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V2ImageTextSnippetType76Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("media") val media: MediaData? = null,
    @Expose @SerializedName("images") val images: List<ImageData>? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("title_image") val titleImage: ImageData? = null,
    @Expose @SerializedName("should_animate") var shouldAnimate: Boolean? = null,
    @Expose @SerializedName("is_animated") var isAnimated: Boolean? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("top_right_image") val topRightImage: ImageData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // media is typed Any, so Gson fills it with its own generic forms such as maps, lists, strings
    // or numbers, and the string type beside it is the only hint of its shape.
    data class MediaData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("media") val mediaData: Any? = null
    ) : Serializable

    // A title and its background color; it implements Serializable for Java serialization.
    data class BottomContainerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
