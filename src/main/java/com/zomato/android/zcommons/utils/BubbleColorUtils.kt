package com.zomato.android.zcommons.utils

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.data.ColorData

/** The fill colour of a chat bubble. */
object BubbleColorUtils {

    /**
     * The message's own colour when it resolves, else the side's speech-bubble colour: the other
     * side's bubbles (left) or the user's (right).
     */
    @JvmStatic
    fun getBubbleColor(ownerType: OwnerType?, bubbleColor: ColorData?): Int =
        ChatUiKit.resolveColor(bubbleColor)
            ?: ChatUiKit.getColor(if (ownerType == OwnerType.RECEIVER) R.color.speech_bubble_left else R.color.speech_bubble_right)
}
