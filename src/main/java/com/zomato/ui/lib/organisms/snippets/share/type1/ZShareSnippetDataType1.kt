/*
 * View-side share snippet model: the same four server fields plus spacing_configuration, which is
 * a var so it can be set after parsing or conversion. fromNetworkData builds it from a
 * ShareSnippetDataType1.
 */
package com.zomato.ui.lib.organisms.snippets.share.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZShareSnippetDataType1(
    @Expose @SerializedName("spacing_configuration") var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * fromNetworkData copies the image, title, subtitle and click action, and leaves
     * spacingConfiguration null. Before returning the new object, it passes the source to
     * extractAndSaveBaseTrackingData on that object, so the copy also carries the source's base
     * data.
     */
    companion object {
        /** The snippet as the server sent it (ShareSnippetDataType1), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: ShareSnippetDataType1): ZShareSnippetDataType1 = ZShareSnippetDataType1(
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            clickAction = data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
