package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

/** The user's image (or video) bubble: the shared image bubble with the caption sent with it. */
interface ImageBubbleDataInterface : ImageBubbleCommonDataInterface {
    val text: TextData
}
