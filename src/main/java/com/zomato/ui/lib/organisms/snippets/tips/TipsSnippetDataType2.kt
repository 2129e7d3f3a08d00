/*
 * Describes the tips snippet of type 2 as Gson fields: header texts, a right container title, tip
 * pills with one shared currency, a list of colour states and a flag that stops a selected pill
 * from being deselected. Two small Serializable holders carry the identification id and the right
 * container's title.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * pillButtons and disableDeselect match the two arguments of TipOptionViewHolder.updatePills, but
 * both are nullable here, so a caller has to pick a list and a Boolean for null first.
 */
data class TipsSnippetDataType2(
    @Expose @SerializedName("identification") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainerData? = null,
    @Expose @SerializedName("states") val states: List<TipsSnippetStateData>? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Wraps only the id, read from the identification key.
     */
    data class IdentificationData(
        @Expose @SerializedName("id") val id: String? = null
    ) : Serializable

    data class RightContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
