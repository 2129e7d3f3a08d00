package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** A location the user shares in the chat: the map image of it and its coordinates. */
data class SendLocationData(
    val locationImage: String?,
    val latitude: Double,
    val longitude: Double,
) : Serializable
