/*
 * Describes one info rail snippet, parsed by Gson from the keys in the SerializedName annotations:
 * image, title, background and border colours, an optional toggle button, click actions and a
 * corner flag. It implements the holder interfaces the list and the views depend on. Through
 * ToggleButtonHolder it exposes its toggle button, so an adapter can refresh toggle state from a
 * payload item.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder

data class InfoRailType4Data(
    @Expose @SerializedName("image") override val imageData: ImageData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("bg_color") var bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("toggle_button") val toggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData?>?,
    @Expose @SerializedName("should_round_corner") val shouldRoundCorner: Boolean? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
) : InteractiveBaseSnippetData(), ImageDataHolder, TitleDataHolder, UniversalRvData, RvItemHelper, ToggleButtonHolder,
    SpanLayoutProvider {

    /**
     * dataId is ignored, so any id returns this item's toggle button, including the null the
     * adapter passes.
     */
    override fun getToggleButton(dataId: String?) = toggleButton
}
