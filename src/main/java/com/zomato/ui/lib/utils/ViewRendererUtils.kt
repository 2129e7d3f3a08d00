package com.zomato.ui.lib.utils

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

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
     * The renderers of a snippet page; injectedRenderers are the page's own, put first, and they
     * also draw the items of the page's horizontal rails (a row of picked photos).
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
    ) = UniversalRendererUtils.getRendererList(provider, injectedRenderers.orEmpty() + renderers.orEmpty() +
        listOfNotNull(injectedRenderers?.filterIsInstance<BaseViewRenderer2<*, *>>()?.takeIf { it.isNotEmpty() }
            ?.let { @Suppress("UNCHECKED_CAST") HorizontalListVR(it as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>) }))
}
