/*
 * Holds the view model of the tips snippet of type 1: header texts, a tip checkbox, selected and
 * unselected pill colours, tip pills with a currency, and shimmer flags. It is either parsed from
 * JSON or built from TipsSnippetDataType1 by fromNetworkData. ShimmerPayload carries the two
 * shimmer flags as plain Booleans, outside the nullable fields.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * startShimmer is a var, so the shimmer state can change on the held item after parsing; the other
 * top-level fields are fixed once built.
 */
data class ZTipsSnippetDataType1(
    @Expose @SerializedName("identification") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("tip_check_box") val tipCheckBoxData: TipCheckBoxData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("un_selected_state") val unSelectedState: UnSelectedStateData? = null,
    @Expose @SerializedName("selected_state") val selectedState: SelectedStateData? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = null,
    @Expose @SerializedName("start_shimmer") var startShimmer: Boolean? = null,
    @Expose @SerializedName("shimmer_on_pills") val shimmerOnPills: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // Wraps only the id, read from the identification key.
    data class IdentificationData(
        @Expose @SerializedName("id") val id: String? = null
    ) : Serializable

    // isChecked is a var, so a toggle can be written back onto this object and is then seen
    // through the snippet that holds it.
    data class TipCheckBoxData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("is_checked") var isChecked: Boolean? = null
    ) : Serializable

    // Same fields as SelectedStateData; only the property that holds it, unSelectedState or
    // selectedState, tells which state the colours are for.
    data class UnSelectedStateData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable

    data class SelectedStateData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable

    /** A list payload that starts or stops the snippet's shimmer (and the pills' with it). */
    data class ShimmerPayload(val startShimmer: Boolean, val shimmerOnPills: Boolean)

    // fromNetworkData leaves every other field null (no pills, no currency, no shimmer flags),
    // then calls extractAndSaveBaseTrackingData on the new object with the source data before
    // returning it.
    companion object {
        /** The snippet as the server sent it (TipsSnippetDataType1), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: TipsSnippetDataType1): ZTipsSnippetDataType1 = ZTipsSnippetDataType1(
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            imageData = data.imageData,
            clickAction = data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
