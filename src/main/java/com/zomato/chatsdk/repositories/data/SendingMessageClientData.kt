package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** Who sends as the user on this device: the name shown on sent bubbles and the client's id. */
data class SendingMessageClientData(
    val ownerName: String?,
    val clientId: Int?,
) : Serializable
