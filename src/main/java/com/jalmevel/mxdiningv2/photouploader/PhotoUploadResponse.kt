/*
 * Holds the upload reply that Gson maps from the status, message and file_url keys. Each field
 * stays null when its key is missing.
 */
package com.jalmevel.mxdiningv2.photouploader

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhotoUploadResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("file_url")val fileUrl: String? = null
):IResponse
