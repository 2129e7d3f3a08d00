package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** A shared location waiting to be sent: its caption and point. */
data class LocationMessageQueueData(
    val caption: String?,
    val latitude: Double?,
    val longitude: Double?,
) : Serializable
