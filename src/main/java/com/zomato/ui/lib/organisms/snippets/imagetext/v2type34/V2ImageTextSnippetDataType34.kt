package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData

/**
 * A card of v2 image text type 34. The min-lines fields are Int.MIN_VALUE when the server sends
 * none (the view then reserves no lines); visibleCards sizes the card in a horizontal list.
 */
data class V2ImageTextSnippetDataType34(
    @Expose @SerializedName("bottom_container") val bottomContainer: V2ImageTextSnippetDataType34BottomContainer? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("current_animation_state") override var currentAnimationState: Int? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("title_min_lines") val titleMinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle_min_lines") val subtitleMinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle2_min_lines") val subtitle2MinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle3_min_lines") val subtitle3MinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle4_min_lines") val subtitle4MinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image2") val image2Data: ImageData? = null,
    @Expose @SerializedName("should_show_image2") var shouldShowImage2: Boolean? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("image_gradient") val imageGradientData: GradientColorData? = null,
    @Expose @SerializedName("stroke_width") val strokeWidth: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RescardsSnippetData
