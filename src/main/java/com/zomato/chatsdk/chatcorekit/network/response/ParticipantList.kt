package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A conversation's participants ("alpha/group/participants"; JSON keys a guess). */
data class ParticipantList(
    @SerializedName("participants") @Expose val participants: List<Participant>? = null,
) : Serializable {

    /** One participant: who it is and its presence. */
    data class Participant(
        @SerializedName("user_id") @Expose val userId: String? = null,
        @SerializedName("client_id") @Expose val clientId: String? = null,
        @SerializedName("name") @Expose val name: String? = null,
        @SerializedName("photo_url") @Expose val photoUrl: String? = null,
        @SerializedName("presence") @Expose val presence: Presence? = null,
    ) : Serializable

    /** Whether a participant is online (status 1), when it was last seen, and its presence channel. */
    data class Presence(
        @SerializedName("current_status") @Expose val currentStatus: CurrentStatus? = null,
        @SerializedName("pubsub_info") @Expose val presencePubsubInfo: PubsubInfo? = null,
    ) : Serializable

    data class CurrentStatus(
        @SerializedName("status") @Expose val status: Int? = null,
        @SerializedName("last_seen_time") @Expose val lastSeenTime: Long? = null,
    ) : Serializable
}
