/*
 * Gson model for the type 43 image-text snippet. It covers an image with its size, aspect ratio,
 * scale type and layout configs, a button, several texts, two tags, grid position flags and card
 * styling such as elevation, background, corner radius and border. Unlike most models here it does
 * not implement ClickActionProvider, and its action sits in clickActionData instead.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType43(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("image_width") val imageWidth: Int? = null,
    @Expose @SerializedName("image_height") val imageHeight: Int? = null,
    @Transient val imageScaleType: android.widget.ImageView.ScaleType? = null,
    @Transient val decodedData: ByteArray? = null,
    @Expose @SerializedName("click_action") val clickActionData: ActionItemData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("position") var position: Int? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("tag1") val tag1Data: TagData? = null,
    @Expose @SerializedName("tag2") val tag2Data: TagData? = null,
    @Expose @SerializedName("image_aspect_ratio") val imageAspectRatio: Float? = null,
    @Expose @SerializedName("image_layout_config") val imageLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("should_show_elevation") val shouldShowElevation: Boolean? = null,
    @Expose @SerializedName("should_use_decoration") val shouldUseDecoration: Boolean? = null,
    @Expose @SerializedName("bg_color") val backgroundColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val backgroundCornerRadius: Float? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("title_min_lines") val titleMinLines: Int = 0
) : BaseSnippetData(), UniversalRvData
