package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class CartDeliveryInstructionData(
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("title") val title: TitleData? = null,
    @Expose @SerializedName("title_container_layout_config") val titleContainerLayoutConfigData: TitleContainerLayoutConfigData? = null,
    @Expose @SerializedName("title_tag") val titleTag: TagData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1_tag") val subtitle1Tag: TagData? = null,
    @Expose @SerializedName("crossfade") val crossfade: Any? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("interaction") val interaction: ActionItemData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null,
    @Expose @SerializedName("bottom_right_image") val bottomRightImage: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bottom_items") val bottomItems: List<BottomItemData>? = null,
    @Expose @SerializedName("bottom_item_title_layout_config") val bottomItemTitleLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_item_button_layout_config") val bottomItemButtonLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** marginStart: a dimension resource id. */
    data class TitleContainerLayoutConfigData(
        @Expose @SerializedName("margin_start") val marginStart: Int? = null
    ) : Serializable

    /** The title, with its letter spacing. */
    class TitleData(
        @Expose @SerializedName("letter_spacing") val letterSpacing: Float? = null
    ) : TextData()
}
