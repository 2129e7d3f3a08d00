/*
 * Turns an AttachmentIcon value into the AttachmentIconData the UI uses. It pairs the enum value
 * with the icon and icon_name that ChatConfig holds for that kind of attachment. These values are
 * read from ChatConfig on every call, so a change to its configuration shows on the next mapping.
 */
package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.utils.ChatConfig

object AttachmentIconMapper {

    fun AttachmentIcon.toAttachmentIconData(): AttachmentIconData {
        // The when is exhaustive over AttachmentIcon, so a new enum value will not compile until
        // it has a branch; for example, CAMERA reads cameraAttachment.
        return when(this){
            AttachmentIcon.AUDIO -> AttachmentIconData(AttachmentIcon.AUDIO, ChatConfig.audioAttachment.icon,ChatConfig.audioAttachment.icon_name)
            AttachmentIcon.CAMERA -> AttachmentIconData(AttachmentIcon.CAMERA, ChatConfig.cameraAttachment.icon,ChatConfig.cameraAttachment.icon_name)
            AttachmentIcon.LIBRARY -> AttachmentIconData(AttachmentIcon.LIBRARY, ChatConfig.libraryAttachment.icon,ChatConfig.libraryAttachment.icon_name)
            AttachmentIcon.CONTACT -> AttachmentIconData(AttachmentIcon.CONTACT, ChatConfig.contactAttachment.icon,ChatConfig.contactAttachment.icon_name)
            AttachmentIcon.LOCATION -> AttachmentIconData(AttachmentIcon.LOCATION, ChatConfig.locationAttachment.icon,ChatConfig.locationAttachment.icon_name)
        }
    }
}
