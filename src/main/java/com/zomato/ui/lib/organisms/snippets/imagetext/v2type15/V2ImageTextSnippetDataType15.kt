/*
 * Describes an image text v2 type 15 snippet as Gson reads it: its texts, left icon or image,
 * right icon, checkbox, buttons, bottom actions, separator switches and an image container whose
 * images can be animated in turn. Every constructor field is nullable and defaults to null, so a
 * key missing from the JSON leaves that field null. ImageContainerData also carries two transient
 * counters, which code can change after parsing to track the rotation's progress.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy cover only these constructor fields, not what
 * BaseSnippetData holds. clickAction overrides ClickActionProvider's member. textStartingPadding
 * and leftImageGravity are raw Ints, and nothing shown gives their units or allowed values.
 */
data class V2ImageTextSnippetDataType15(
    @Expose @SerializedName("image_container") val imageContainer: ImageContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("left_icon") val leftIconData: IconData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("text_starting_padding") val textStartingPadding: Int? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("check_box") val checkboxData: CheckBoxData? = null,
    @Expose @SerializedName("bottom_actions") val bottomActions: List<ActionItemData>? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("should_show_top_separator") val shouldShowTopSeparator: Boolean? = null,
    @Expose @SerializedName("should_show_bottom_separator") val shouldShowBottomSeparator: Boolean? = null,
    @Expose @SerializedName("left_image_gravity") val leftImageGravity: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The left image's rotation: its images, shown one after another, each growing in over
     * [animationDuration] ms when [shouldAnimate], at most [repeatCount] times.
     */
    data class ImageContainerData(
        @Expose @SerializedName("images") val images: List<ImageData>? = null,
        @Expose @SerializedName("should_animate") val shouldAnimate: Boolean? = null,
        @Expose @SerializedName("repeat_count") val repeatCount: Int? = null,
        @Expose @SerializedName("animation_duration") val animationDuration: Long? = null
    ) : Serializable {
        /** How many times the animation has played, and which image shows; kept across binds. */
        @Transient var animationPlayedCurrentCount: Int = 0
        @Transient var animationCurrentImagePosition: Int? = null
    }
}
