/*
 * List row for a chat participant; its online state and topic can change later and may be unknown
 * (null).
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ParticipantInfoItemData(
    val userData: OwnerData,
    val subtitle: TextData,
    var isOnline: Boolean?,
    var userTopic: String?
) : UniversalRvData
