/*
 * Gives two names for building a page's renderer list; both hand provider and renderers to
 * UniversalRendererUtils.getRendererList unchanged.
 */
package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object RendererUtils {
    /**
     * With renderers left out, null is passed on; JvmOverloads also gives Java callers the
     * one-argument form.
     */
    @JvmStatic
    @JvmOverloads
    fun getUniversalRenderers(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)

    /**
     * Same call as getUniversalRenderers, so both names return the same result for the same
     * arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun getCommonVerticalRendererList(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)
}
