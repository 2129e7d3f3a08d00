/*
 * Describes multiline text type 11 as Gson reads it: a top container with its own background,
 * images, texts and icon, a list of image-and-title rows, and the snippet's own border and
 * background colours, image, title, subtitle, height limit and click action. Every field is
 * nullable with a null default, so a missing key leaves null, and data class equality compares all
 * nine fields.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Implements ClickActionProvider through clickAction; items may be null itself and may also hold
 * null entries, so each row must be checked before use.
 */
data class MultilineTextSnippetDataType11(
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("items") val items: List<ItemData?>? = null,
    @Expose @SerializedName("max_height") val maxHeight: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The top container read from the nested "top_container" object, with its own background
     * colour, image, right image, title, subtitle and icon; Serializable, as ItemData is.
     */
    data class TopContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null
    ) : Serializable

    /** One tag row: an image beside a title. */
    data class ItemData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
