package com.zomato.chatsdk.chatuikit.init.providers

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Supplies the dependencies used by ChatUiKit.
 */
interface ChatUiKitProvider {
    /**
     * Reports an exception.
     */
    fun logException(e: Exception)

    /**
     * Returned as-is by ChatUiKit.getAccentColor.
     */
    fun getAccentColor(): Int

    fun trackEvent(eventName: String)

    fun getDefaultColor(): Int

    /**
     * Returned as-is by ChatUiKit.getThemeColorData.
     */
    fun getColorData(): ColorData

    fun refresh()
    fun clearCache()
    fun release()
}
