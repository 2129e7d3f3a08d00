/*
 * Draws one separator from a SnippetConfigSeparatorType. setData maps the type string to a type on
 * the inner ZSeparator and applies the colour when one resolves. Null data hides the view and
 * leaves the separator as it was.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A separator drawn as its SnippetConfigSeparatorType says: a line, a dashed line or a thick bar,
 * in its colour.
 */
class SnippetConfigSeparatorTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<SnippetConfigSeparatorType> {

    private val separator = ZSeparatorHolder(context)

    init {
        addView(separator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: SnippetConfigSeparatorType?) {
        visibility = if (data == null) View.GONE else View.VISIBLE
        data ?: return
        // Matching is exact and case sensitive. "dashed" and "thick" pick their own types, and any
        // other string, including null, falls back to type 0.
        separator.setZSeparatorType(
            when (data.type) {
                "dashed" -> 4
                "thick" -> 5
                else -> 0
            }
        )
        // Without a resolvable colour, the separator keeps the colour it already had, including
        // one from an earlier bind.
        AtomicViewUtils.resolveColorWithAlpha(context, data.colorData)?.let { separator.setSeparatorColor(it) }
    }

    /**
     * A private subclass with no members of its own, giving ZSeparator a local type.
     */
    private class ZSeparatorHolder(context: Context) : com.zomato.ui.atomiclib.atom.ZSeparator(context)
}
