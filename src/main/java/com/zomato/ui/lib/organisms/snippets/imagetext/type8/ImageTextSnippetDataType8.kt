/*
 * Gson model of a type 8 snippet with an image, a title, a subtitle, optional text, a left tag,
 * ratings, buttons, a background colour, an icon, an overlay frame and a selection state. Its two
 * nested types group the frame settings and a pair of bottom buttons.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * Every field is nullable with a null default. rating holds one item, while rating_bottom holds a
 * list that may also be null or empty. isSelected is a nullable var, so it has three states, is
 * null when the key is absent, and can be changed after parsing. The top-level bg_color is a
 * separate field from the bg_color inside overlay_container.
 */
data class ImageTextSnippetDataType8(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("optional_text") val optionalTextData: TextData? = null,
    @Expose @SerializedName("left_tag") val leftTagData: TextData? = null,
    @Expose @SerializedName("rating_bottom") val ratingBottomData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("overlay_container") val overlayContainer: OverlayContainerData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The frame around the image: its corner radius in dp and the colour it takes when selected. */
    data class OverlayContainerData(
        @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
        @Expose @SerializedName("bg_color") val bgData: ColorData? = null
    ) : Serializable

    /**
     * Holds two optional buttons under bottom_container. It is a nested type of its own and is
     * marked Serializable.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null
    ) : Serializable
}
