/*
 * Describes the content of a generic bottom sheet as parsed by Gson: an optional header, a title,
 * a flag, a list of snippet items and a peek height, all nullable so absent JSON keys stay null.
 */
package com.jalmevel.mxdiningv2.genericbottomsheet.model

import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

open class GenericBottomSheetData : ActionData {
    
    @SerializedName("header")
    @Expose
    val headerData: HeaderData? = null
    
    @SerializedName("title")
    @Expose
    val title: TextData? = null
    
    @SerializedName("is_v18")
    @Expose
    val isV18: Boolean? = null
    
    /**
     * Filled from either the "results" or the "items" JSON key.
     */
    @SerializedName("results", alternate = ["items"])
    @Expose
    val results: List<MxSnippetResponseData>? = null

    @SerializedName("peek_height")
    @Expose
    val peekHeight: Double? = null
    
    data class HeaderData(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
    ): Serializable
}
