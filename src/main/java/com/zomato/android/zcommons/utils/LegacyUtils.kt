package com.zomato.android.zcommons.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/** The kits' older helpers. */
object LegacyUtils {

    /** Opens the share sheet with [text] (and [subject], when given) under [chooserTitle]. */
    @JvmStatic
    fun shareText(context: Context, text: String?, subject: String?, chooserTitle: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (!subject.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * Shares [sticker] (a share card drawn into a bitmap) with [message] to Instagram, or through
     * the share sheet when Instagram is not installed; [imageUrl] and [backgroundUrl] (the card's
     * own images) go along as the share's links.
     */
    @JvmStatic
    fun shareOnInstagram(context: Context, message: String?, imageUrl: String?, sticker: Bitmap, backgroundUrl: String?) {
        @Suppress("DEPRECATION")
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, sticker, "share_card", message)
        val text = listOfNotNull(message, imageUrl, backgroundUrl).filter { it.isNotBlank() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_TEXT, text)
        path?.let { intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(it)) }
        intent.setPackage("com.instagram.android")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent.setPackage(null), null))
        }
    }
}
