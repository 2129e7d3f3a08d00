/*
 * Holds what a type 5 text snippet shows, with the title already as ZTextData, and builds itself
 * from the server's TextSnippetType5Data through fromNetworkData. The nested Subtitle2Data extends
 * TextData with an optional is_clickable flag for the second subtitle.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every field is nullable and null by default, so both Gson and fromNetworkData can leave any of
 * them unset.
 */
data class ZTextSnippetType5Data(
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("prefix_icon") val prefixIconData: ZIconData? = null,
    @Expose @SerializedName("title") val titleData: ZTextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: Subtitle2Data? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The second subtitle: a text that may take taps. */
    class Subtitle2Data(
        @Expose @SerializedName("is_clickable") var isClickable: Boolean? = null
    ) : TextData()

    /**
     * fromNetworkData copies the separator, the three subtitles, the left image and the click
     * action as they are, wraps a non-null title with ZTextData.create and keeps a null title
     * null. prefixIconData, layoutConfigData and border are not passed, so they stay null. The new
     * instance then gets extractAndSaveBaseTrackingData(data) through also, so the caller receives
     * it only after that step.
     */
    companion object {
        /** The snippet as the server sent it (TextSnippetType5Data), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: TextSnippetType5Data): ZTextSnippetType5Data = ZTextSnippetType5Data(
            topSeparator = data.topSeparator,
            titleData = data.titleData?.let { ZTextData.create(textData = it) },
            subtitle1Data = data.subtitle1Data,
            subtitle2Data = data.subtitle2Data,
            subtitle3Data = data.subtitle3Data,
            leftImageData = data.leftImageData,
            clickAction = data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
