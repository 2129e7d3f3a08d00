package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object UniversalListHelper {
    @JvmStatic
    @JvmOverloads
    fun buildList(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)
}
