package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBackgroundDecoration
import java.lang.ref.WeakReference

/**
 * Paints each snippet's own background colour behind it; a snippet without one, or one whose colour
 * cannot be resolved, gets the default colour.
 */
class SnippetBgColorProvider(
    private val adapter: UniversalAdapter?,
    private val contextRef: WeakReference<Context>,
    private val defaultColor: Int
) : SnippetBackgroundDecoration.ColorProvider {
    override fun getBackgroundColor(position: Int): Int? {
        val colorData = (adapter?.getItemOrNull(position) as? BackgroundColorProvider)?.bgColor
        val context = contextRef.get()
        return (if (colorData != null && context != null) ViewUtils.getColor(context, colorData) else null) ?: defaultColor
    }
}
