/*
 * Describes one image-and-text snippet as Gson reads it from JSON: each property is bound to the
 * key in its @SerializedName and marked @Expose. Every property is nullable and defaults to null,
 * so a key missing from the payload leaves null instead of failing the parse. Through clickAction
 * and layoutConfigData it meets the ClickActionProvider and LayoutConfigProvider contracts, and as
 * UniversalRvData it can sit in the same lists as other snippets.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Being a data class, equals, hashCode and copy() cover all these constructor properties; sizes
 * arrive in mixed types (corner_radius is a Float, bottom_radius and the three margins are Int),
 * so readers must convert rather than assume one numeric type.
 */
data class V2ImageTextSnippetType63Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("layout_config") override val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("corner_radius") val radius: Float? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Int? = null,
    @Expose @SerializedName("bg_color") val snippetbgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("horizontal_margin") val horizontalMargin: Int? = null,
    @Expose @SerializedName("top_vertical_margin") val topVerticalMargin: Int? = null,
    @Expose @SerializedName("bottom_vertical_margin") val bottomVerticalMargin: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, LayoutConfigProvider
