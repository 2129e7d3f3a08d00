package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The loader row at the top of the chat window while older messages load. */
class ChatWindowPaginationLoaderData : UniversalRvData
