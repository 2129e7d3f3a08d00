/*
 * Builds a tooltip row in code: an icon on the left, beside a column of title over subtitle, all
 * created in the constructor. setData stores the item and styles each child from it. The click
 * listener set at construction reads the stored item at tap time, so a tap reports the last bound
 * data, or null before any bind.
 */
package com.zomato.ui.lib.data.tooltipsnippet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows a TooltipSnippetType1Data: icon, title and subtitle on a tinted background. A tap is
 * reported to the listener.
 */
class TooltipSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: TooltipListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TooltipSnippetType1Data> {

    interface TooltipListener {
        fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?)
    }

    var snippetType1: TooltipSnippetType1Data? = null
        private set
    private val iconView = ZIconFontTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        addView(iconView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        })
        // listener is a constructor val and cannot be replaced later. With no listener, a tap does
        // nothing.
        setOnClickListener { listener?.onTooltipSnippetType1Clicked(snippetType1) }
    }

    override fun setData(data: TooltipSnippetType1Data?) {
        snippetType1 = data
        AtomicViewUtils.setIconData(iconView, data?.iconData)
        AtomicViewUtils.applyTextData(titleView, ZTextData.create(23, data?.titleData))
        AtomicViewUtils.applyTextData(subtitleView, ZTextData.create(13, data?.subtitleData))
        // When no colour is resolved, the background is left untouched, so rebinding to an item
        // without bgColor keeps the previous item's colour.
        AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor)?.let { setBackgroundColor(it) }
    }
}
