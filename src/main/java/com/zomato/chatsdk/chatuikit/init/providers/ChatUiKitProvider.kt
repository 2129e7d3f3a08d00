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

    /** An event with its details; an app that keeps no details tracks the name alone. */
    fun trackEvent(eventName: String, metadata: Map<String, Any>?) = trackEvent(eventName)

    fun getDefaultColor(): Int

    /**
     * Returned as-is by ChatUiKit.getThemeColorData.
     */
    fun getColorData(): ColorData

    /** A chat bubble view was made; nothing is done unless the app counts them. */
    fun onBubbleCreated() {}

    /** A chat bubble view was bound to a message; nothing is done unless the app counts them. */
    fun onBubbleBound() {}

    /** A bubble's style is being applied; the app may prepare its bubble styling here. */
    fun getBubbleConfig() {}

    fun refresh()
    fun clearCache()
    fun release()
}
