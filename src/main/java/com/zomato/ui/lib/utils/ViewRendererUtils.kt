package com.zomato.ui.lib.utils

/**
 * The renderers of a page's list; see UniversalRendererUtils.
 */
object ViewRendererUtils {
    @JvmStatic
    @JvmOverloads
    fun getRenderers(provider: Any?, renderers: List<Any?>? = null, extraRenderers: List<Any?>? = null) =
        UniversalRendererUtils.getRendererList(provider, (renderers.orEmpty()) + extraRenderers.orEmpty())

    @JvmStatic
    @JvmOverloads
    fun getDefaultRenderers(provider: Any?, renderers: List<Any?>? = null) = UniversalRendererUtils.getRendererList(provider, renderers)

    /**
     * The renderers of a snippet page; injectedRenderers are the page's own, put first.
     */
    @JvmStatic
    @JvmOverloads
    fun getSnippetRenderers(
        provider: Any?,
        renderers: List<Any?>? = null,
        injectedRenderers: List<Any?>? = null,
        isGalleryEnabled: Boolean? = false,
        isEditMode: Boolean? = false,
        extra: Any? = null
    ) = UniversalRendererUtils.getRendererList(provider, injectedRenderers.orEmpty() + renderers.orEmpty())
}
