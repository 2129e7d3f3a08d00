/*
 * Holds a file picked on the device and answers BaseLocalMediaData by reading its own fields, so
 * each interface member follows its field.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/** A file picked on the device for a chat message: its id, uri, kind, title and upload. */
data class LocalMediaItemData(
    val itemId: String,
    var uriString: String,
    val selected: Boolean = false,
    val checkMarkDrawable: ColorData? = null,
    val videoDuration: Long = 0L,
    val title: TextData? = null,
    override var uploadStatus: MediaUploadStatus? = null,
    override val mediaType: LocalMediaType,
    var shouldDownload: Boolean = false
) : BaseLocalMediaData {
    override val fileId: String get() = itemId
    override val isSelected: Boolean get() = selected
    /**
     * uri and uriString are one value: setting either one changes what the other returns.
     */
    override var uri: String
        get() = uriString
        set(value) {
            uriString = value
        }
    /**
     * duration is videoDuration, which stays 0 unless it is set.
     */
    override val duration: Long get() = videoDuration
    override val fileName: TextData? get() = title
}
