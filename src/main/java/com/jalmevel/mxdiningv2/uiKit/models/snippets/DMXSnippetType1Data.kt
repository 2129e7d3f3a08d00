/*
 * Describes the data for one dining snippet as Gson reads it from JSON: each @SerializedName key
 * fills one nullable property, and nested data classes hold lists of title and subtitle pairs, an
 * expandable block of subtitles and a bottom area with buttons and a toggle. The top class is a
 * list item for a recycler view through UniversalRvData, while the view state shouldExpand lives
 * outside the serialized fields.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * any key missing from the JSON leaves its property null. Several property names differ from their
 * keys: "subtitle1" fills subtitleData and "expandable_object" fills expandedData.
 */
data class DMXSnippetType1Data(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
        @Expose @SerializedName("container_items") val containerItems: List<ContainerData>? = null,
        @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<ContainerData>? = null,
        @Expose @SerializedName("separator_1") val separator1Data: SnippetConfigSeparator? = null,
        @Expose @SerializedName("separator_2") val separator2Data: SnippetConfigSeparator? = null,
        @Expose @SerializedName("separator_3") val separator3Data: SnippetConfigSeparator? = null,
        @Expose @SerializedName("expandable_object") val expandedData: ExpandedSubtitles? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : MxBaseSnippetData(), UniversalRvData {
    var shouldExpand= false

    /**
     * The same title and subtitle pair type fills both containerItems and verticalSubtitles.
     */
    data class ContainerData(
            @Expose @SerializedName("title") val titleData: TextData? = null,
            @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ): Serializable
    /**
     * Groups a right-hand title, a list of single-title lines and a background colour for the
     * block that the outer class holds as expandedData.
     */
    data class ExpandedSubtitles(@Expose
                                 @SerializedName("right_title")
                                 val rightTitle: TextData? = null,
                                 @Expose
                                 @SerializedName("expandable_subtitles")
                                 val expandedSubtitles: List<ExpandedData>? = null,
                                 @Expose
                                 @SerializedName("bg_color")
                                 val bgColor: ColorData? = null): Serializable

    data class ExpandedData(@Expose
                            @SerializedName("title")
                            val title: TextData? = null): Serializable
    /**
     * Extends BaseTrackingData, so it carries whatever tracking fields that base class defines
     * along with its button list and toggle.
     */
    data class BottomContainerData(@Expose
                                   @SerializedName("buttons")
                                   val buttonsData: List<ProgressButtonViewData>? = null,
                                   @Expose
                                   @SerializedName("toggle_view")
                                   val toggleView: ToggleView? = null): BaseTrackingData()

    /**
     * Inherits every ButtonData field and adds only the optional "progress" object.
     */
    data class ProgressButtonViewData(
            @Expose @SerializedName("progress") val progressData: ProgressData?= null
    ): ButtonData(){
        /**
         * Both values are nullable Longs taken as they appear in the JSON, with no conversion.
         */
        data class ProgressData(
                @Expose
                @SerializedName("duration")
                val duration: Long? = null,
                @Expose
                @SerializedName("unix_timestamp")
                val unixTimeStamp: Long? = null
        ): Serializable
    }

    /**
     * Combines a title, a toggle button, a click action and a plain button, and like
     * BottomContainerData it extends BaseTrackingData.
     */
    data class ToggleView(@Expose
                          @SerializedName("title")
                          val titleData: TextData? = null,
                          @Expose
                          @SerializedName("toggle")
                          val toggleData: ToggleButtonData? = null,
                          @Expose
                          @SerializedName("click_action")
                          val clickAction: ActionItemData? = null,
                          @Expose
                          @SerializedName("button")
                          val buttonData: ButtonData? = null): BaseTrackingData()
}
