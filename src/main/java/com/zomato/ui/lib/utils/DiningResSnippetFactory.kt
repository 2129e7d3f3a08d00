package com.zomato.ui.lib.utils

/**
 * The renderers of the dining pages' restaurant lists; see UniversalRendererUtils.
 */
object DiningResSnippetFactory {
    @JvmStatic
    @JvmOverloads
    fun createRenderers(
        provider: Any?,
        maskedEntityData: Any? = null,
        savedEntityData: List<Any?>? = null,
        mainPage: Any? = null,
        isGroupOrderingEnabled: Boolean? = false,
        lifecycleOwner: Any? = null
    ) = UniversalRendererUtils.getRendererList(provider)
}
