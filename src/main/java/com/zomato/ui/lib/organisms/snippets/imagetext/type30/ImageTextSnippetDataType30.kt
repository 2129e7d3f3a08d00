/*
 * Carries one type-30 snippet: two images with optional size values, a title, a subtitle, a right
 * button, a right icon, background and border colours, padding, a layout config, a click action
 * and a top container, read by Gson from @SerializedName keys. It also implements
 * SpacingConfigurationHolder through a spacingConfiguration field. That field has no
 * @SerializedName key and is not a constructor field, so it is assigned in memory after the item
 * is built.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder

/**
 * imageWidth and imageHeight are nullable Int vars, so null means no size was sent, and either can
 * be changed after parsing. horizontalPadding is a nullable Float. imageData and imageData1 come
 * from the keys image and image1.
 */
data class ImageTextSnippetDataType30(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("horizontal_padding") val horizontalPadding: Float? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image_width") var imageWidth: Int? = null,
    @Expose @SerializedName("image_height") var imageHeight: Int? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image1") val imageData1: ImageData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, SpacingConfigurationHolder {
    /**
     * Declared in the body, so it starts null and is assigned after construction. equals, hashCode
     * and copy ignore it, so a copy() of the item comes back with it null.
     */
    override var spacingConfiguration: SpacingConfiguration? = null

    /** The strip beside the image: its colour, title and subtitle. */
    data class TopContainer(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : java.io.Serializable
}
