package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A tag: a short text on a coloured, rounded (optionally gradient or bordered) background, with an
 * optional image. tagSize is one of TagDataSize.
 */
open class TagData(
    @Expose @SerializedName("title") var tagText: TextData? = null,
    @Expose @SerializedName("bg_color") var tagColorData: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("gradient") var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("size") var tagSize: String? = null,
    @Transient open var border: Border? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("elevation") var elevation: Float? = null,
    @Expose @SerializedName("border_width") var borderWidth: Float? = null,
    @Expose @SerializedName("transparency") var transparency: Float? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("animation_data") var tagAnimationData: TagAnimationData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("shadow_color") var shadowColor: ColorData? = null
) : BaseTrackingData(), UniversalRvData
