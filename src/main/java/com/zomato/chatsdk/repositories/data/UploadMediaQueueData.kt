/*
 * Carries five non-null strings for one media file, with no Gson annotations.
 */
package com.zomato.chatsdk.repositories.data

import java.io.Serializable

class UploadMediaQueueData(
    val inputID: String,
    val fileId: String,
    val uriString: String,
    val mimeType: String,
    val key: String,
) : Serializable
