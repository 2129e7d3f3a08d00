/*
 * Holds the process-wide provider and application that the chat UI kit reads everything through,
 * with helpers that turn resource ids, ColorData and hex strings into values. Both fields are
 * plain mutable statics that the host must assign before any helper runs. getProvider and
 * getApplication turn a missing value into ChatUiKitInitializationException. Every colour,
 * dimension and string helper goes through getApplication, and the theme values go through
 * getProvider, so each helper fails the same way when setup has not happened.
 */
package com.zomato.chatsdk.chatuikit.init

import android.app.Application
import android.graphics.Color
import com.zomato.chatsdk.chatuikit.init.providers.ChatUiKitProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

object ChatUiKit {

    @JvmField
    var provider: ChatUiKitProvider? = null

    @JvmField
    var application: Application? = null

    // Reports the exception through the provider
    fun reportException(e: Exception, isFatal: Boolean) {
        getProvider().logException(e)
    }

    @Throws(ChatUiKitInitializationException::class)
    fun getProvider(): ChatUiKitProvider {
        try {
            // The !! throws NullPointerException when no provider is set, and the catch below
            // turns that into the kit's own checked exception.
            return provider!!
        } catch (e: NullPointerException) {
            // Without a provider there is nothing to report through
            throw ChatUiKitInitializationException("Please initialize Chat UI Kit in Application Class..")
        }
    }

    fun getAccentColor(): Int = getProvider().getAccentColor()

    fun getThemeColorData(): ColorData = getProvider().getColorData()

    fun getColor(colorRes: Int): Int = androidx.core.content.ContextCompat.getColor(getApplication(), colorRes)

    fun resolveColor(colorData: ColorData?): Int? = AtomicViewUtils.resolveColorWithAlpha(getApplication(), colorData)

    /** A colour the server gives as hex ("#ff0000" or "ff0000"); null when there is none or it does not parse. */
    fun resolveColor(hex: String?): Int? =
        hex?.let { runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrNull() }

    @Throws(ChatUiKitInitializationException::class)
    fun getApplication(): Application {
        try {
            return application!!
        } catch (e: NullPointerException) {
            // Reporting goes through getProvider, so if the provider is also unset, that call
            // throws ChatUiKitInitializationException before the line below runs.
            reportException(e, true)
            throw ChatUiKitInitializationException("Please initialize Chat UI Kit in Application Class..")
        }
    }

    /**
     * These read resources from the application context rather than an Activity, so values follow
     * the application's configuration.
     */
    fun getDimension(resId: Int): Float = getApplication().resources.getDimension(resId)
    fun getDimensionPixelSize(resId: Int): Int = getApplication().resources.getDimensionPixelSize(resId)
    fun getDimensionOffset(resId: Int): Int = getApplication().resources.getDimensionPixelOffset(resId)
    fun getString(resId: Int): String = getApplication().resources.getString(resId)
}
