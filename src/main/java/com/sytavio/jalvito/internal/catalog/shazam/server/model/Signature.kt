/*
 * Holds one signature's nullable uri, read by Gson from the "uri" field.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

import com.google.gson.annotations.SerializedName

data class Signature(
    @SerializedName("uri") val uri: String?
)
