/*
 * Describes one interactive option: its interaction kind (reassignable, since type is var), ids,
 * label content, an untyped action and optional buttons. Java serialization succeeds only if the
 * runtime action and buttons values are serializable too.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class ZiaInteractiveChildData(
    var type: InteractiveType,
    val id: Long,
    val valueId: String,
    val content: ZiaInteractiveChildContent,
    val action: Any?,
    val buttonsData: List<ButtonData>? = null
): ZiaBaseUIData, Serializable {

    companion object{
        const val DEFAULT_ID_FOR_CARD = -1L
        const val DEFAULT_VALUE_ID_FOR_CARD = "-1"
    }
}
