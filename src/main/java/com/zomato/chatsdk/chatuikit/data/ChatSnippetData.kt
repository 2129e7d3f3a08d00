package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A conversation in the chat list: its title, the last message (with a prefix and an icon), the
 * group's picture, the unread count and the last message's delivery.
 */
data class ChatSnippetData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val groupPicture: ImageData? = null,
    val unreadCount: Int? = null,
    val deliveryStatus: DeliveryStatus? = null,
    val prefixSubtitle: TextData? = null,
    val subtitleIcon: IconData? = null
) : UniversalRvData
