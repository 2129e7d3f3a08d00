/*
 * Describes a timeline snippet as Gson fields: header texts, a right button, an image, layout
 * config and a middle separator above a list of rows. The rows nest three levels deep: each row
 * has an anchor config (title, connector, paddings) and vertical subtitles, and each vertical
 * subtitle is a line of horizontal texts with the spacing under it. The TextData extension at the
 * bottom builds a new ColorData from bgColorHex on every read and gives null when bgColorHex is
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor and Gson
 * leaves absent keys null. The row list's element type is nullable, so a JSON null inside
 * timeline_data_list parses as a null row that readers have to skip. actionData is typed Any, so
 * Gson keeps the action in its generic form (maps, lists, strings, numbers) rather than as a typed
 * class.
 */
data class TimelineDataType3(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("middle_separator") val middleSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("timeline_data_list") val timelineDataList: List<TimelineItemData?>? = null,
    @Expose @SerializedName("action") val actionData: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** One row: its anchor (a dot or a short text, with the connector line under it) and its lines. */
    data class TimelineItemData(
        @Expose @SerializedName("anchor_config") val anchorConfig: AnchorConfig? = null,
        @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<VerticalSubtitle>? = null
    ) : Serializable

    /** Paddings in dp. */
    data class AnchorConfig(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("connector") val connector: SnippetConfigSeparator? = null,
        @Expose @SerializedName("vertical_padding") val verticalPadding: Int? = null,
        @Expose @SerializedName("horizontal_padding") val horizontalPadding: Int? = null
    ) : Serializable

    /** One line of texts side by side; betweenSpacing (dp) goes under it. */
    data class VerticalSubtitle(
        @Expose @SerializedName("horizontal_subtitles") val horizontalSubtitles: List<TextData>? = null,
        @Expose @SerializedName("between_spacing") val betweenSpacing: Int? = null
    ) : Serializable
}

/** A text's background (its bg_color hex) as the colour the anchor is filled with. */
internal val TextData.bgColor: ColorData? get() = bgColorHex?.let { ColorData(value = it) }
