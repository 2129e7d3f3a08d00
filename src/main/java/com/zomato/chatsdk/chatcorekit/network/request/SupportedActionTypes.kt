package com.zomato.chatsdk.chatcorekit.network.request

/**
 * What a session or issue request asks for: a new one, or the old one started again (sent by these names).
 */
enum class SupportedActionTypes {
    create,
    restart
}
