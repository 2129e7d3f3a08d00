/*
 * Holds nullable message input settings (character limit, count display, line bounds and bottom
 * text) in a Serializable data class.
 */
package com.zomato.chatsdk.chatuikit.data.colorData

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class MessageInputSnippetUiConfig(
    val chatLimit: Int?,
    val shouldShowCharCount: Boolean?,
    val maxInputLines: Int?,
    val minInputLines: Int?,
    val bottomText: ZTextData?
) : Serializable
