package com.zomato.chatsdk.chatuikit.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A form field of the chat (text input, date range, media picker), a cell of the form's list: the
 * id its value is sent under.
 */
interface ChatBaseInput : UniversalRvData {
    val id: String?
}
