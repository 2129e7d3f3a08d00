/*
 * Gson model for the QR resolution reply. Its status and message fields fulfil IResponse, and
 * response carries the resolved action and blocker data.
 */
package com.jalmevel.mxdiningv2.qrScanner

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData

data class QRResolutionData(
    @Expose
    @SerializedName("status")
    override val status: String? = null,
    @Expose
    @SerializedName("message")
    override val message: String? = null,
    @Expose
    @SerializedName("response")
    val response: QrResolvedData? = null
) : IResponse {
    /**
     * Every field defaults to null, so keys missing from the JSON stay null. It also inherits
     * whatever BaseTrackingData declares.
     */
    data class QrResolvedData(
        @Expose
        @SerializedName("response_action")
        val actionData: ActionItemData? = null,
        @Expose
        @SerializedName("blocker_data")
        val blockerData: BlockerData? = null
    ) : BaseTrackingData()
}
