/*
 * Builds a tooltip box in code: an icon beside a column of title over subtitle. setData stores the
 * item and reads every shown value from its containerData, so an item with no container passes
 * null for each one. The click listener set in the constructor reads the stored item at tap time,
 * giving the last bound data, or null before any bind.
 */
package com.zomato.ui.lib.data.tooltipsnippet.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows a TooltipSnippetType2Data: icon, title and subtitle in a tinted box; a tap is reported
 * to interaction.
 */
class TooltipSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TooltipSnippetType2Data> {

    interface Interaction {
        fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?)
    }

    var data: TooltipSnippetType2Data? = null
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
        // interaction is a var read at tap time, so it can be set or replaced after construction
        // and takes effect on the next tap.
        setOnClickListener { interaction?.onTooltipSnippetType2Clicked(data) }
    }

    override fun setData(data: TooltipSnippetType2Data?) {
        this.data = data
        val container = data?.containerData
        AtomicViewUtils.setIconData(iconView, container?.iconData)
        AtomicViewUtils.applyTextData(titleView, ZTextData.create(23, container?.titleData))
        AtomicViewUtils.applyTextData(subtitleView, ZTextData.create(13, container?.subtitleData))
        // When no colour is resolved, the background is left as it was, so a rebind without
        // bgColor keeps the earlier colour.
        AtomicViewUtils.resolveColorWithAlpha(context, container?.bgColor)?.let { setBackgroundColor(it) }
    }
}
