package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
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
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("title_container_layout_config") val titleContainerLayoutConfigData: TitleContainerLayoutConfigData? = null,
    @Expose @SerializedName("title_tag") val titleTag: TagData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1_tag") val subtitle1Tag: TagData? = null,
    @Expose @SerializedName("crossfade") val crossfade: Any? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("interaction") val interaction: ActionItemData? = null,
    @Expose @SerializedName("border") val border: Border? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class TitleContainerLayoutConfigData(
        @Expose @SerializedName("margin_start") val marginStart: Any? = null
    ) : Serializable
}
