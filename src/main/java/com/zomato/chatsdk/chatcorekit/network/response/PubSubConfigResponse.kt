package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The chat's MQTT set-up ("user/pubsubconfig"): the client's credentials and keep-alive, the
 * broker's url, the presence channel and the user's own channel. JSON keys a guess.
 */
data class PubSubConfigResponse(
    @SerializedName("config") @Expose val config: Config? = null,
    @SerializedName("presence") @Expose val presence: MqttPresenceConfig? = null,
    @SerializedName("user_pubsub") @Expose val userPubSub: PubsubInfo? = null,
) : Serializable {

    data class Config(
        @SerializedName("client") @Expose val client: Client? = null,
        @SerializedName("broker") @Expose val broker: Broker? = null,
    ) : Serializable

    data class Client(
        @SerializedName("username") @Expose val username: String? = null,
        @SerializedName("password") @Expose val password: String? = null,
        @SerializedName("keep_alive_time") @Expose val keepAliveTime: Int? = null,
        @SerializedName("client_id") @Expose val clientID: String? = null,
    ) : Serializable

    data class Broker(
        @SerializedName("url") @Expose val url: String? = null,
    ) : Serializable
}
