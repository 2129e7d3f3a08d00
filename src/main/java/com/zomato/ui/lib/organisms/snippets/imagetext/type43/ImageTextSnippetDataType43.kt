package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.google.gson.annotations.Expose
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
    @Expose @SerializedName("image_width") val imageWidth: ImageData? = null,
    @Expose @SerializedName("image_height") val imageHeight: ImageData? = null,
    @Expose @SerializedName("image_scale_type") val imageScaleType: ImageData? = null,
    @Expose @SerializedName("decoded") val decodedData: Any? = null,
    @Expose @SerializedName("click_action") val clickActionData: Any? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("position") var position: Int? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData
