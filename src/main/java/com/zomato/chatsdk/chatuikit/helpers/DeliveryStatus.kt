package com.zomato.chatsdk.chatuikit.helpers

import androidx.annotation.StringRes
import com.application.zomato.partner.dining.R

/**
 * Where a sent message stands; a bubble shows the status's icon beside its time (READ in blue),
 * and an image bubble shows its upload state over the picture.
 */
enum class DeliveryStatus(@StringRes val deliveryIcon: Int) {
    SENDING(R.string.icon_font_clock),
    SENT(R.string.icon_font_single_tick),
    UPLOADING(R.string.icon_font_upload),
    NOT_UPLOADED(R.string.icon_font_upload),
    READ(R.string.icon_font_double_tick)
}
