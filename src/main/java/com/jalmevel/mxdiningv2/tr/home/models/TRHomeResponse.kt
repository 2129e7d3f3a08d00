/*
 * Holds the JSON body of a paged home response as a tree of Gson-mapped data classes, nested under
 * the top-level response. Each property is bound to its JSON key by SerializedName and marked
 * Expose, so it is still read when Gson is set to skip unannotated fields. Every property is
 * nullable and defaults to null, so a missing key simply leaves null and readers must check before
 * use.
 */
package com.jalmevel.mxdiningv2.tr.home.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * status and message satisfy IResponse. hasMore is a nullable Boolean, so an absent key gives null
 * rather than false. postBackParams and homeContextualParams stay as raw strings and are not
 * parsed here.
 */
data class TRHomeResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("top_title") val topTitle: TextData? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("filter_info") val filterInfo: SearchData.FilterInfo? = null,
    @Expose @SerializedName("search_bar") val searchBarData: SearchBarData? = null,
    @Expose @SerializedName("fab_button") val fabButtonData: FabButtonData? = null,
    @Expose @SerializedName("results") val results: List<MxSnippetResponseData>? = null,
    @Expose @SerializedName("postback_params") val postBackParams: String? = null,
    @Expose @SerializedName("home_contextual_params") val homeContextualParams: String? = null,
    @Expose @SerializedName("polling_params") val pollingParams: PollingParams? = null
): IResponse, BaseTrackingData() {
    /**
     * right_icon and right_icons map to separate fields, so either, both or neither may be filled.
     */
    data class HeaderData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitleData: TextData? = null,
        @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
        @Expose @SerializedName("right_icons") val rightIcons: List<IconData> ?=null,
    ): BaseTrackingData()

    /**
     * All three values arrive as plain strings, and inputType is not checked against any fixed set
     * here.
     */
    data class SearchBarData(
        @Expose @SerializedName("placeholder") val placeholder: String? = null,
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("input_type") val inputType: String? = null
            ): BaseTrackingData()
    /**
     * The tap target comes from clickAction, while fabImage only supplies the image for the
     * expanded state.
     */
    data class FabButtonData(
        @Expose @SerializedName("fab_image") val fabImage : FabImage? =null,
        @Expose @SerializedName("click_action") val clickAction : ActionItemData? = null
    ): BaseTrackingData()
    {
        /**
         * Implements Serializable directly instead of extending BaseTrackingData like its
         * siblings.
         */
        data class FabImage(
        @Expose @SerializedName("expand_state_image") val expandedImageState: ImageData? = null)
        :Serializable
    }
}
