/*
 * Serializable card body holding a margin string, optional key-value items and optional text
 * content.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZiaCardItem(
    val margin: String?,
    val items: List<ZiaCardItemContent>?,
    val content: TextData?
) : Serializable {

    /**
     * margin is a plain String; nothing here restricts it to these constants.
     */
    companion object ZiaCardItemCompanion {
        const val MARGIN_SMALL = "small"
        const val MARGIN_MEDIUM = "medium"
    }

}
