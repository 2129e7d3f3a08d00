/*
 * Gson model for a table booking config reply: a header, snippet rows, one bottom button and a
 * list of bottom buttons, and a should_not_dismiss flag, beside IResponse's status and message.
 * Every field is nullable with a null default.
 */
package com.jalmevel.mxdiningv2.tr.config.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

data class TableBookingConfigResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("results") val results: List<MxSnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_buttons") val bottomButtons: List<ButtonData>? = null,
    @Expose @SerializedName("should_not_dismiss") val shouldNotDismiss: Boolean? = null,
): IResponse {

    /**
     * Maps the header_data object to its own type, which holds only the title text.
     */
    data class HeaderData(
        @Expose @SerializedName("title") val titleData: TextData? = null
    )
}
