package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The card at the bottom of the pay status page's expanded header: titles, image (a tap runs its
 * action), tag, separator, background colour (and the share of the header's gradient it takes,
 * a half when unset) and its button row (image and title; a tap runs the row's action).
 */
class BottomContainerData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_color_ratio") val bgColorRatio: Float? = null,
    @Expose @SerializedName("bottom_button_container") val bottomButtonContainer: ButtonContainer? = null,
) : Serializable {

    class ButtonContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    ) : BaseTrackingData()
}
