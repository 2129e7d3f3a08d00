/*
 * Holds one tag of tag layout type 3 as parsed from JSON, including two nested listener objects
 * that each carry one optional payload under its own key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * showHideMidContainer is a nullable Boolean, so an absent key (null) can be told apart from an
 * explicit false. TagLayoutType3Snippet binds the right button, image, title and subtitle, and
 * checks clickAction to decide whether it is clickable.
 */
data class TagLayoutItemDataType3(
    @Expose @SerializedName("click_listener") val clickListener: ClickListenerData? = null,
    @Expose @SerializedName("listener") val listener: ListenerData? = null,
    @Expose @SerializedName("show_hide_mid_container") val showHideMidContainer: Boolean? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Each of the two nested classes holds one optional value, which is null when its key is
     * absent.
     */
    data class ClickListenerData(
        @Expose @SerializedName("on_v2_image_text_snippet_type37_right_button_clicked") val onV2ImageTextSnippetType37RightButtonClicked: ButtonData? = null
    ) : Serializable

    data class ListenerData(
        @Expose @SerializedName("on_zv2_image_text_snippet_type47_res_card_click") val onZV2ImageTextSnippetType47ResCardClick: ImageData? = null
    ) : Serializable
}
