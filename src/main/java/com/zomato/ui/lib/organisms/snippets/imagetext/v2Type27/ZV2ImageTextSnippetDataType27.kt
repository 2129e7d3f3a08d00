/*
 * Describes the richer list form of a v2 type 27 snippet: container sizing and border, several
 * subtitles with icons, a stepper, tags, buttons and nested top and bottom containers. An instance
 * comes either from Gson, through the SerializedName keys, or from from(). from() builds one out
 * of a V2ImageTextSnippetDataType27 by carrying over only the six fields both classes declare. It
 * then hands the source to extractAndSaveBaseTrackingData on the new object. The three nested
 * classes are Serializable holders for parts of the payload, which the outer class only
 * references.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * All parameters default to null, so Kotlin adds a no-argument constructor and keys absent from
 * the JSON stay null. horizontalListItems is typed List<Any?>, so Gson gives each element its
 * generic shape: JSON objects become maps, arrays become lists, numbers become Double, and
 * strings, booleans and null stay as they are. Readers must check each element's type before use.
 */
data class ZV2ImageTextSnippetDataType27(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("max_container_height") val maxContainerHeight: Int? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("top_tag") val topTag: TagData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("horizontal_list_items") val horizontalListItems: List<Any?>? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("subtitle_icon") val subtitleIcon: IconData? = null,
    @Expose @SerializedName("subtitle2_icon") val subtitle2Icon: IconData? = null,
    @Expose @SerializedName("subtitle3_icon") val subtitle3Icon: IconData? = null,
    @Expose @SerializedName("subtitle5_icon") val subtitle5Icon: IconData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    // from() sets only clickAction, image, title, subtitle, subtitle5 and tags. Every other field
    // keeps its null default on the result, for example the stepper, border, containers, icons and
    // gradient.
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetDataType27): ZV2ImageTextSnippetDataType27 = ZV2ImageTextSnippetDataType27(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            subtitle5Data = data.subtitle5Data,
            tags = data.tags
        ).apply {
            // This runs inside apply, on the newly built instance, so the call acts on the very
            // object from() returns. It receives the whole source item, not single fields.
            extractAndSaveBaseTrackingData(data)
        }
    }

    // The interface is written fully qualified because this nested class has the same simple name
    // as it. Its three properties override that interface, and the class also extends
    // BaseTrackingData.
    data class StepperData(
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("count") override val count: Int? = null,
        @Expose @SerializedName("limit_config") override val limitConfigData: ZStepperData.LimitConfigData? = null
    ) : BaseTrackingData(), com.zomato.ui.atomiclib.data.interfaces.StepperData, Serializable

    // The bottom area's tap action is read from its own key, bottom_container_click_action, apart
    // from the snippet's click_action. It is grouped here with the bottom title, subtitle and
    // rating.
    data class BottomContainerData(
        @Expose @SerializedName("bottom_container_click_action") val bottomContainerClickAction: ActionItemData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null
    ) : Serializable

    // Carries only the top area's click action, parsed from that container's own click_action key.
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
