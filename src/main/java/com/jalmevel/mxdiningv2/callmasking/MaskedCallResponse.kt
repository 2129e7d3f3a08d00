/*
 * Gson model of the customer-contact reply. status and message satisfy IResponse, and maskedNumber
 * holds masked_number. Every field defaults to null, so an absent key stays null.
 */
package com.jalmevel.mxdiningv2.callmasking

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaskedCallResponse(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("masked_number") @Expose val maskedNumber: String? = null
) : IResponse
