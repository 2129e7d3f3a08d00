/*
 * The model that ZInputType3VH binds. It is either built directly or made from the network model
 * by fromNetworkData. fromNetworkData copies the click action, image, title and subtitle, leaves
 * text and inputData null, and then copies the base tracking data from the source. The view
 * prefills its field from inputData.text and falls back to text.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZInputTextDataType3(
    @Expose @SerializedName("text") val text: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("input") val inputData: InputData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The nested input's text is preferred over the outer text when the view prefills its field.
     */
    data class InputData(
        @Expose @SerializedName("text") val text: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /**
     * A snippet built by fromNetworkData has neither text nor inputData. ZInputType3VH therefore
     * passes null to the field's setTextWithSelection.
     */
    companion object {
        /** The snippet as the server sent it (InputTextDataType3), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: InputTextDataType3): ZInputTextDataType3 = ZInputTextDataType3(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
