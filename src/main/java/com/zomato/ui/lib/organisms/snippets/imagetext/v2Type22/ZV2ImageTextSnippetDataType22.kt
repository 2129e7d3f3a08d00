/*
 * Gson model of a richer type 22 snippet with up to five subtitles and their icons, tags, a
 * gradient, a toggle button, a stepper and a margin config. A companion factory turns a
 * V2ImageTextSnippetDataType22 into this type, and a layout config held outside the constructor is
 * passed along with it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Icons exist for subtitles 1, 2, 3 and 5 but not for subtitle 4. tag holds one TagData, while
 * tags holds a list, and every field defaults to null.
 */
data class ZV2ImageTextSnippetDataType22(
    @Expose @SerializedName("margin_layout_config") val marginLayoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("subtitle_icon") val subtitleIcon: IconData? = null,
    @Expose @SerializedName("subtitle2_icon") val subtitle2Icon: IconData? = null,
    @Expose @SerializedName("subtitle3_icon") val subtitle3Icon: IconData? = null,
    @Expose @SerializedName("subtitle5_icon") val subtitle5Icon: IconData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // Because it is declared in the body, it is left out of equals, hashCode, toString and copy,
    // so a copy() of an item gets null here. It has no @Expose or @SerializedName.
    var layoutConfigData: LayoutConfigData? = null

    // from copies exactly the source's four fields: title, subtitle, image and click action. Every
    // other constructor field keeps its null default.
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetDataType22, layoutConfigData: LayoutConfigData? = null): ZV2ImageTextSnippetDataType22 = ZV2ImageTextSnippetDataType22(
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            imageData = data.imageData,
            clickAction = data.clickAction
        ).apply {
            // Set inside apply because it is not a constructor parameter; when from is called
            // without one, it stays null.
            this.layoutConfigData = layoutConfigData
            // Runs last, on the new item, with the source item as its argument.
            extractAndSaveBaseTrackingData(data)
        }
    }

    // Holds only a tap action for the stepper and is marked Serializable.
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
