package com.zomato.chatsdk.utils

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

    /** MQTT failures in a row (since the last reconnect) after which the chat stops waiting on MQTT. */
    const val MAX_RETRY_COUNT = 3
}
