package com.zomato.chatsdk.chatuikit.data

import android.view.Gravity
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * Who sent a message: the signed-in user (SENDER), the other side (RECEIVER), or the user answering
 * the support bot (ZIA_SENDER).
 */
enum class OwnerType {
    SENDER,
    RECEIVER,
    ZIA_SENDER;

    /** The other side's bubbles stand at the start of the row, the user's at the end. */
    val gravity: Int
        get() = if (this == RECEIVER) Gravity.START else Gravity.END

    /** The side a bubble's tail points to: the side the bubble stands on. */
    val tailDirection: ChatBubbleBackground.BubbleDirection
        get() = if (this == RECEIVER) ChatBubbleBackground.BubbleDirection.LEFT else ChatBubbleBackground.BubbleDirection.RIGHT

    /** The inner spacing of a bubble's background. */
    val paddingConfigBubbleV2: LayoutConfigData
        get() = LayoutConfigData(
            paddingStart = R.dimen.sushi_spacing_base,
            paddingEnd = R.dimen.sushi_spacing_base,
            paddingTop = R.dimen.sushi_spacing_mini,
            paddingBottom = R.dimen.sushi_spacing_mini,
        )
}
