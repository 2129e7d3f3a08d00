package com.zomato.chatsdk.chatuikit.data

/**
 * The part of a bound bubble that a change payload asks to redraw.
 */
enum class BaseBubbleRebindEvent {
    UPDATE_DELIVERY_STATUS,
    UPDATE_MESSAGE_BODY,
    UPDATE_TAIL_AND_MARGIN
}
