/*
 * An InteractiveType for cards whose type defaults to "card"; cardType is a plain String, with
 * companion constants for pair and label.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaCardNonInteractiveType(override val type: String = "card", val cardType: String, val cardContent: ZiaCardItem) : InteractiveType(type), Serializable {
    companion object ZiaCardNonInteractiveTypeCompanion {
        const val CARD_TYPE_PAIR = "pair"
        const val CARD_TYPE_LABEL = "label"
    }
}
