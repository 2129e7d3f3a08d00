/*
 * Holds what an image text v2 type 55 view shows. fromNetworkData builds it from the server type
 * by copying the click action, image, title and subtitle. The button and right icon fields stay at
 * their null defaults unless Gson fills them from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type55

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZV2ImageTextSnippetDataType55(
    @Transient @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("right_icon1") val rightIcon1: IconData? = null,
    @Expose @SerializedName("right_icon2") val rightIcon2: IconData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * fromNetworkData first makes the object and only then passes the source to
     * extractAndSaveBaseTrackingData on it, so that call acts on the finished instance that is
     * returned.
     */
    companion object {
        /** The snippet as the server sent it (V2ImageTextSnippetDataType55), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: V2ImageTextSnippetDataType55): ZV2ImageTextSnippetDataType55 = ZV2ImageTextSnippetDataType55(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
