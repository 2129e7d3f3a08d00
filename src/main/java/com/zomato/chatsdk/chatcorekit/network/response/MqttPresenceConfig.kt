package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a chat client publishes its presence: the topic, and the status codes it sends there for
 * online and offline (numbers sent as text).
 */
data class MqttPresenceConfig(
    @SerializedName("topic_config")
    val topicConfig: TopicConfig? = null,
    @SerializedName("status_config")
    val statusConfig: StatusConfig? = null
) : Serializable {

    data class TopicConfig(
        @SerializedName("topic")
        val topic: String? = null
    ) : Serializable

    data class StatusConfig(
        @SerializedName("online")
        val online: String? = null,
        @SerializedName("offline")
        val offline: String? = null
    ) : Serializable
}
