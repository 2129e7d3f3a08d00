package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import java.io.Serializable

/** A chat screen's header: title with its tag (text or image), subtitle, the user's photo, right icons, rounded corners. */
data class ChatHeaderType1Data(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val userImage: ImageData? = null,
    val rightIcons: MutableList<ActionableIcon>? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    val tagData: TagData? = null,
    override var bgColor: ColorData? = null,
) : CornerRadiusData2, Serializable
