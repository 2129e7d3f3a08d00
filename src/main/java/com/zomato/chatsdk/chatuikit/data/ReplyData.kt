package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The message that a message answers, as its bubble shows it on top: who sent it, its text (two
 * lines), an icon or a thumbnail, and the reply box's colours. Swiping a bubble makes one from it.
 */
class ReplyData(
    id: String,
    owner: OwnerData,
    text: TextData,
    icon: IconData? = null,
    image: ImageData? = null,
    val bgColor: ColorData? = null,
    val verticalSeparatorColor: ColorData? = null,
    val replyTapAction: ButtonData? = null
) : Serializable {
    val internalMessageId: String = id
    val sender: OwnerData = owner
    val message: TextData = text
    val leftIcon: IconData? = icon
    val thumbImage: ImageData? = image
}
