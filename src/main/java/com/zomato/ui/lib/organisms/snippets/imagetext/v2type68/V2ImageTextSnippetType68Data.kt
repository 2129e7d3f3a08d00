/*
 * Models the type 68 snippet as Gson reads it and also serves as RescardsSnippetData, so it
 * carries a toggle button and an animation state and answers whether impression and click tracking
 * are switched off. Media arrives untyped inside MediaContentData, and the top right box is a
 * nested TopRightContainerData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * rightToggleButton and clickAction override interface members; cornerRadius,
 * shouldShowImageOverlay and the two tracking flags are var and can be changed after parsing.
 */
data class V2ImageTextSnippetType68Data(
    @Expose @SerializedName("disable_snippet_impression_tracking") var disableSnippetImpressionTracking: Boolean? = null,
    @Expose @SerializedName("disable_snippet_click_tracking") var disableSnippetClickTracking: Boolean? = null,
    @Expose @SerializedName("media_content") val mediaContent: MediaContentData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("should_show_image_overlay") var shouldShowImageOverlay: Boolean? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("bottom_tag") val bottomTag: TagData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("top_right_container") val topRightContainer: TopRightContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RescardsSnippetData {
    // Declared in the body without @Expose, so it stays outside the data class's equals and
    // copy(), and a Gson set to require @Expose skips it; ToggleLottieListener writes 3, 2 or 0
    // into it.
    override var currentAnimationState: Int? = null

    // == true maps both null and false to false, so tracking stays on unless the payload sends
    // true.
    override fun disableImpressionTracking(): Boolean = disableSnippetImpressionTracking == true

    // Same rule for clicks: a missing flag counts as tracking enabled.
    override fun disableClickTracking(): Boolean = disableSnippetClickTracking == true

    /** The box over a page's top right corner: a title and subtitle on a colour. */
    data class TopRightContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable

    // mediaData is typed Any, so Gson fills it with generic values (maps, lists, strings, numbers
    // as Double, booleans); readers must check its runtime type before use.
    data class MediaContentData(
        @Expose @SerializedName("media") val mediaData: Any? = null
    ) : Serializable
}
