/*
 * Offers four names for one lookup: each method passes the provider and the optional list
 * unchanged to UniversalRendererUtils.getRendererList, so all four return the same result for the
 * same arguments.
 */
package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object SnippetRendererUtils {
    @JvmStatic
    @JvmOverloads
    fun getRenderers(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)

    @JvmStatic
    @JvmOverloads
    fun getRendererList(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)

    @JvmStatic
    @JvmOverloads
    fun getUniversalRenderers(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)

    @JvmStatic
    @JvmOverloads
    fun getSnippetRenderers(provider: Any?, customRenderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, customRenderers)
}
