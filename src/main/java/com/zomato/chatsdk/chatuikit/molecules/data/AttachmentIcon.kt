package com.zomato.chatsdk.chatuikit.molecules.data

/**
 * The attachments a chat offers; each opens its own chooser.
 */
enum class AttachmentIcon {
    CAMERA,
    LIBRARY,
    AUDIO,
    LOCATION,
    CONTACT
}
