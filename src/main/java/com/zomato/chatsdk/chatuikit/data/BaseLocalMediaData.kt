/*
 * Common shape of a local media list item; uri and uploadStatus are its only mutable fields, and
 * the rest are read-only.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface BaseLocalMediaData : UniversalRvData {
    val fileId: String
    val isSelected: Boolean
    val mediaType: LocalMediaType
    var uri: String
    val duration: Long
    val fileName: TextData?
    var uploadStatus: MediaUploadStatus?
}
