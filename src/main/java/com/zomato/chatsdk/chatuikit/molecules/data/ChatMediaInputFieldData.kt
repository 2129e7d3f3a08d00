/*
 * Describes a chat media input field: an optional title, the attachment methods on offer, and
 * mutable chosen files and error text.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData

data class ChatMediaInputFieldData(
    override val id: String?,
    val inputTitle: TextData?,
    val attachmentMethods: List<AttachmentMethod>,
    var mediaFiles: List<BaseLocalMediaData>? = null,
    var errorText: TextData? = null,
) : ChatBaseInput
