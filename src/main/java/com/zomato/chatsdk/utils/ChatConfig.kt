package com.zomato.chatsdk.utils

import com.zomato.ui.atomiclib.data.ColorData

/**
 * The chat's settings that the server's app config sets; unset values leave the callers' defaults
 * in force.
 */
object ChatConfig {

    /** The shortest and longest voice note, in seconds. */
    class RecordingConfig(
        val minRecordTime: Int? = null,
        val maxRecordTime: Int? = null,
    )

    @JvmField
    var recordingConfig = RecordingConfig()

    /** The media types ("image", "video") a chat may send, in the order it offers them. */
    class MediaConfig(val allowedMediaTypes: List<String>? = null)

    @JvmField
    var mediaConfig = MediaConfig()

    /** The chat's colours: the photo picker's selection mark. */
    class ColorConfig(val photoPicker: PhotoPickerColors? = null)

    class PhotoPickerColors(val selectionColor: ColorData? = null)

    @JvmField
    var colorConfig: ColorConfig? = null

    /** MQTT failures in a row (since the last reconnect) after which the chat stops waiting on MQTT. */
    const val MAX_RETRY_COUNT = 3
}
