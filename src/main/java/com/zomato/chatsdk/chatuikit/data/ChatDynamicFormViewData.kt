package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cells of a chat form, in order: headers, fields and radio cards. */
data class ChatDynamicFormViewData(
    val items: List<UniversalRvData>,
)
