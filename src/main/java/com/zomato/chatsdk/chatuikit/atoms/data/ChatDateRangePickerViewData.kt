/*
 * Holds a date range picker input's id and title, plus an action button and an optional error text
 * that can both be reassigned.
 */
package com.zomato.chatsdk.chatuikit.atoms.data

import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ChatDateRangePickerViewData(
    override val id: String?,
    val title: TextData?,
    var buttonData: ChatFormButtonData?,
    var errorText: TextData? = null
) : Serializable, ChatBaseInput
