package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A form button as the server sends it, drawn as a chat form button that hands on [action]. */
fun toChatFormButtonData(button: ButtonData?, action: Any?): ChatFormButtonData =
    ChatFormButtonData(
        prefixIcon = button?.prefixIcon,
        text = button?.text,
        color = button?.color,
        font = button?.font,
        suffixIcon = button?.suffixIcon,
        bgColorData = button?.bgColor,
        borderColorData = button?.borderColor,
        action = action
    )
