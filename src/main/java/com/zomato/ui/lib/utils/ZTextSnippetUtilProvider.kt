package com.zomato.ui.lib.utils

/**
 * The renderers of a list of text snippets; see UniversalRendererUtils.
 */
object ZTextSnippetUtilProvider {
    @JvmStatic
    @JvmOverloads
    fun getZTextSnippetUtil(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)
}
