package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row of the chat window that belongs to the conversation itself (a message or system line),
 * as against the loaders, separators and snippets around it.
 */
interface ChatWindowData : UniversalRvData
