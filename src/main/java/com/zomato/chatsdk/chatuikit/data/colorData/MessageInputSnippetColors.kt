/*
 * Holds the colors for a message input snippet, one nullable ColorData per element, in a
 * Serializable data class so the whole set can go through Java serialization.
 */
package com.zomato.chatsdk.chatuikit.data.colorData

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * No field has a default, so callers must pass all thirteen, using null where no color is given.
 */
data class MessageInputSnippetColors(
    val placeholderColor: ColorData?,
    val textColor: ColorData?,
    val bgColor: ColorData?,
    val inputBgColor: ColorData?,
    val leftIconColor: ColorData?,
    val rightIconColor: ColorData?,
    val previewIconColor: ColorData?,
    val outgoingMessageColor: ColorData?,
    val incomingMessageColor: ColorData?,
    val replyCrossIconColor: ColorData?,
    val inputFieldThemeColor: ColorData?,
    val replyMessageOwnerColor: ColorData?,
    val replyMessageColor: ColorData?

) : Serializable
