/*
 * Request body for the document delete call, serialized by Gson under document_id.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteDocumentRequest(

    @Expose
    @SerializedName("document_id")
    val documentId : String?

)
