/*
 * Passes the provider and renderers to UniversalRendererUtils.getRendererList and returns its
 * list.
 */
package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object CommonRendererUtils {
    @JvmStatic
    @JvmOverloads
    fun getRenderers(
        provider: Any?,
        lifecycleOwner: Any? = null,
        renderers: List<Any?>? = null,
        isGalleryEnabled: Boolean = false,
        isEditMode: Boolean = false,
        extra: Any? = null
    ) = UniversalRendererUtils.getRendererList(provider, renderers)
}
