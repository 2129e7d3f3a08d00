package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZTextSnippetType5Data(
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("prefix_icon") val prefixIconData: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: Subtitle1Data? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: Subtitle2Data? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class Subtitle1Data(
        @Expose @SerializedName("text_alignment") val textAlignment: Any? = null
    ) : Serializable

    data class Subtitle2Data(
        @Expose @SerializedName("is_clickable") var isClickable: Boolean? = null
    ) : Serializable

    companion object {
        /** The snippet as the server sent it (TextSnippetType5Data), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: TextSnippetType5Data): ZTextSnippetType5Data = ZTextSnippetType5Data(
            leftImageData = data.leftImageData,
            clickAction = data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
