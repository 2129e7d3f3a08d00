package com.zomato.chatsdk.chatuikit.rv.data

/**
 * A form field of the chat (text input, date range, media picker): the id its value is sent under.
 */
interface ChatBaseInput {
    val id: String?
}
