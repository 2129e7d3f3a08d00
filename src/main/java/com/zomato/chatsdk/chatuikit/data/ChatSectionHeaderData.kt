package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The day label above a day's messages; the first section's label keeps a space above it. */
data class ChatSectionHeaderData(
    val dateTextData: TextData?,
    val shouldAddTopMargin: Boolean,
) : UniversalRvData
