package com.zomato.android.zcommons.utils

import android.content.Context
import android.content.Intent

/** The kits' older helpers. */
object LegacyUtils {

    /** Opens the share sheet with [text] (and [subject], when given) under [chooserTitle]. */
    @JvmStatic
    fun shareText(context: Context, text: String?, subject: String?, chooserTitle: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (!subject.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
