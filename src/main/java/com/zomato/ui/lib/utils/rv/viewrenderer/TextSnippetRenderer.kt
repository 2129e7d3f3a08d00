/*
 * Shows a two-line text row built entirely in code. The renderer creates a private TextSnippetView
 * for each holder, and that view is both the item view and the binder. setData stores the item,
 * fills the title and subtitle, and colours the background. It also turns clicks on only when the
 * item has an action. The click listener, set once in init, reads currentData at tap time.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/**
 * Renders text snippets (TextSnippetType1Data: a line of text, its subtitle, on its background
 * colour) as a row built in code; a tap runs the row's click action through the interaction.
 */
class TextSnippetRenderer @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null
) : SnippetViewRenderer<TextSnippetType1Data>(TextSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextSnippetType1Data> {
        val view = TextSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }

    private class TextSnippetView(context: Context, private val interaction: SnippetInteraction?) :
        LinearLayout(context), DataBindable<TextSnippetType1Data> {

        /**
         * Kept so that the single click listener acts on the last bound item.
         */
        private var currentData: TextSnippetType1Data? = null
        private val titleView = ZTextView(context)
        private val subtitleView = ZTextView(context)

        init {
            orientation = VERTICAL
            addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            setOnClickListener { currentData?.clickAction?.let { interaction?.performAction(it) } }
        }

        override fun setData(data: TextSnippetType1Data?) {
            currentData = data
            // After a null bind currentData is null, so taps do nothing, but the old text stays.
            data ?: return
            AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.text))
            AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitle1Data))
            // A colour that cannot be resolved falls back to transparent, which also clears a
            // colour left by an earlier item.
            setBackgroundColor(AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor) ?: Color.TRANSPARENT)
            // Recomputed on every bind, so a recycled row whose new item has no action stops
            // reacting to taps.
            isClickable = data.clickAction != null
        }
    }
}
