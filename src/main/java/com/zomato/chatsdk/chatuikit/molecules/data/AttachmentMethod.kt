/*
 * Wraps one ChatFormButtonData; ChatMediaInputFieldData keeps a list of these as
 * attachmentMethods.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData

class AttachmentMethod(
    val formButton: ChatFormButtonData
)
