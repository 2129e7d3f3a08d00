/*
 * Gson-mapped response model for a tabbed home screen: status and message fulfil IResponse,
 * alongside a tab list, shared tab colours, a header and a recording config. Every field is
 * nullable with a null default, so a missing JSON key leaves null instead of failing the parse.
 * The @Expose tags matter only when Gson is built to exclude fields that lack them.
 */
package com.jalmevel.mxdiningv2.home.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The header reuses TRHomeResponse.HeaderData, so both responses parse the same header shape.
 */
data class TabbedHomeData(
    @SerializedName("status")
    @Expose
    override val status: String? = null,

    @SerializedName("message")
    @Expose
    override val message: String? = null,

    @SerializedName("tabs")
    @Expose
    val tabs : List<TabData>? = null,

    @SerializedName("tab_config")
    @Expose
    val tabConfig : TabConfig? = null,

    @SerializedName("header_data")
    @Expose
    val headerData : TRHomeResponse.HeaderData? = null,

    @SerializedName("shazam_config")
    @Expose
    val shazamConfig : ShazamConfig? = null

) : IResponse {
    /**
     * Extends BaseTrackingData, so each tab also carries the library's tracking fields. isSelected
     * is a nullable Boolean, so callers must decide how null differs from false.
     */
    data class TabData(
        @SerializedName("title")
        @Expose
        val title : TextData? = null,

        @SerializedName("id")
        @Expose
        val id : String? = null,

        @SerializedName("page_type")
        @Expose
        val pageType : String? = null,

        @SerializedName("icon")
        @Expose
        val icon: IconData? = null,

        @SerializedName("api_data")
        @Expose
        val apiData : ApiCallActionData? = null,

        @SerializedName("is_selected")
        @Expose
        val isSelected : Boolean? = null
    ): BaseTrackingData()

    /**
     * Implements Serializable, so it can be passed through Java serialization along with
     * ShazamConfig.
     */
    data class TabConfig(
        @SerializedName("selected_color")
        @Expose
        val selectedColor : ColorData? = null,

        @SerializedName("unselected_color")
        @Expose
        val unselectedColor : ColorData? = null
    ) : Serializable

    /**
     * Only nextRecordingInterval is a var, so it alone can be reassigned after parsing; every
     * other field is fixed once parsed.
     */
    data class ShazamConfig(
        @SerializedName("should_record")
        @Expose
        val shouldRecord : Boolean? = null,

        @SerializedName("recording_duration")
        @Expose
        val recordingDuration : Long? = null,

        @SerializedName("next_recording_interval")
        @Expose
        var nextRecordingInterval : Long? = null,

        @SerializedName("api_data")
        @Expose
        val apiData : ApiCallActionData? = null,

        // The catalog's token that the recording worker reads (ShazamWorkManager.KEY_DEVELOPER_TOKEN).
        @SerializedName("developer_token")
        @Expose
        val developerToken : String? = null
    ): Serializable
}
