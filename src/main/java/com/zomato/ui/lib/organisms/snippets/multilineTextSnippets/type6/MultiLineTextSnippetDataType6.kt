/*
 * Describes a multiline text type 6 snippet as nested Gson-mapped parts. The top container has
 * titles, a button, a separator and a right container, the mid container has a list of title and
 * subtitle rows, and the bottom container has a title and a background colour.
 * MidContainerData.isExpanded is a var: MultilineTextClickListener flips it on a chevron tap and
 * then asks MultiLineTextSnippetType6 to show or hide the mid container.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bottomRightImage and onTicketSnippetType6BottomButtonClicked belong to the snippet itself rather
 * than to a container; like every field here they default to null.
 */
data class MultiLineTextSnippetDataType6(
    @Expose @SerializedName("mid_container") val midContainer: MidContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_right_image") val bottomRightImage: ImageData? = null,
    @Expose @SerializedName("on_ticket_snippet_type6_bottom_button_clicked") val onTicketSnippetType6BottomButtonClicked: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The click listener turns isExpanded 1 into 0 and any other value, null included, into 1.
     * Example: a null from JSON becomes 1 on the first tap and 0 on the second.
     */
    data class MidContainerData(
        @Expose @SerializedName("is_expanded") var isExpanded: Int? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("end_icon") val endIcon: IconData? = null,
        @Expose @SerializedName("text_list") val textList: List<TextItem>? = null
    ) : Serializable

    data class BottomContainerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable

    data class TopContainerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
        @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("right_container") val rightContainer: RightContainer? = null
    ) : Serializable

    /**
     * One row of MidContainerData.textList.
     */
    data class TextItem(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable
}
