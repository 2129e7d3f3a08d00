package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A blank row of the chat's lists, [height] pixels high (or a layout constant such as MATCH_PARENT). */
data class EmptySnippetData(val height: Int) : UniversalRvData
