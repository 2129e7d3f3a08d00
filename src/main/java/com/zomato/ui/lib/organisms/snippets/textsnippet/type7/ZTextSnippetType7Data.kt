/*
 * View model for a type 7 text snippet: the network fields plus optional stepper data that
 * TextSnippetType7View shows as a count. fromNetworkData builds it from TextSnippetType7Data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZTextSnippetType7Data(
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * StepperData is java.io.Serializable and its count is a var, so the count can be changed in
     * place; the view shows the new value on the next setData.
     */
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("count") var count: Int = 0
    ) : Serializable {
        fun setCount(count: Int?) {
            // A null count becomes 0, e.g. setCount(null) gives 0 and setCount(5) gives 5.
            this.count = count ?: 0
        }
    }

    /**
     * fromNetworkData does not set stepperData, so a converted snippet has no stepper and its view
     * hides the stepper.
     */
    companion object {
        /** The snippet as the server sent it (TextSnippetType7Data), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: TextSnippetType7Data): ZTextSnippetType7Data = ZTextSnippetType7Data(
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            clickAction = data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
