package com.zomato.android.zcommons.utils

import android.content.Context
import android.util.Base64
import android.view.View
import com.bumptech.glide.Glide
import com.zomato.commons.events.EventType
import com.zomato.zimageloader.GlideRequests

/**
 * An event type (its key is the class name) and the kits' helpers for a basic-auth pair and the
 * app's image loader. The library roles the shrinker merged into it (datatransport's transformer,
 * measurement's flag, zxing's mask penalty, Compose's checkbox colours, a coroutine resume) are
 * dropped, as the app's CommonUtils' were.
 */
class UtilityHelper : EventType {

    override fun getKey(): String = UtilityHelper::class.java.canonicalName

    companion object {
        @JvmField
        val EVENT_INSTANCE = UtilityHelper()

        // Drops a five-character prefix, decodes the Base64 rest and splits it at the first colon.
        @JvmStatic
        fun decodeBase64Pair(str: String): Array<String> {
            // Throws StringIndexOutOfBoundsException for input shorter than five characters.
            val substring = str.substring(5)
            val bytes = substring.trim().toString().toByteArray(Charsets.UTF_8)
            // Flag 0 is Base64.DEFAULT, and malformed input throws IllegalArgumentException. The
            // limit of 2 keeps later colons: "a:b:c" gives ["a", "b:c"], and text without a colon
            // gives one element.
            return Regex(":").split(String(Base64.decode(bytes, 0), Charsets.UTF_8), 2).toTypedArray()
        }

        @JvmStatic
        fun getImageLoader(context: Context): GlideRequests {
            return Glide.with(context) as GlideRequests
        }

        @JvmStatic
        fun getImageLoaderForView(view: View): GlideRequests {
            return Glide.with(view) as GlideRequests
        }
    }
}
