package com.zomato.chatsdk.chatuikit.data

/**
 * Who sent a message: the signed-in user (SENDER), the other side (RECEIVER), or the user answering
 * the support bot (ZIA_SENDER).
 */
enum class OwnerType {
    SENDER,
    RECEIVER,
    ZIA_SENDER
}
