package com.zomato.ui.lib.utils

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Listener
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetType3VR
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextIconFontViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * The renderers of a page's list: the library's own rows (titles, text rows, separators, errors,
 * empty space), handed the page's interaction provider where a row reports taps, followed by the
 * page's own renderers.
 */
object UniversalRendererUtils {
    @JvmStatic
    @JvmOverloads
    fun getRendererList(provider: Any?, renderers: List<Any?>? = null): ArrayList<Any> {
        val list = ArrayList<Any>()
        renderers?.filterNotNull()?.let { list.addAll(it) }
        val own = listOf(
            TitleVR(provider as? SnippetInteractionListener),
            ZTextViewItemVR(provider as? ZTextViewItemVR.Interaction),
            SimpleTextViewRender(),
            SimpleTextIconFontViewRender(),
            SnippetSeparatorVR(),
            GenericSeparatorVR(),
            ErrorType1Renderer(provider as? ErrorType1Listener),
            FormFieldType2VR(provider as? ZFormFieldType2VH.Interaction),
            TextButtonSnippetType3VR(provider as? TextButtonSnippetView.TextButtonSnippetViewInteraction),
            EmptySnippetVR()
        )
        // A page's own renderer for a data type wins over the library's.
        own.forEach { renderer -> if (list.none { it.javaClass == renderer.javaClass }) list.add(renderer) }
        return list
    }
}
