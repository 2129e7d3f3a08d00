package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object ViewRenderersHelper {
    @JvmStatic
    @JvmOverloads
    fun getRenderers(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)
}
