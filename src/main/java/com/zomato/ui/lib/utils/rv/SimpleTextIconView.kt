/*
 * Shows a line of text next to an icon-font glyph, both inflated from one layout. setData binds
 * the text through ZTextData with the theme's primary text colour, then sets the icon's glyph code
 * and, when it resolves, its colour. Null data leaves the view as it was.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

class SimpleTextIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(context, attrs, defStyleAttr), DataBindable<SimpleTextIconData> {

    private val titleView: ZTextView
    private val iconView: ZIconFontTextView

    init {
        View.inflate(context, R.layout.layout_simple_text_icon_font, this)
        // Fills the parent's width and wraps its height.
        this.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
    }

    override fun setData(data: SimpleTextIconData?) {
        // Null data returns at once, so the previous text and icon stay on screen.
        data?: return
        // textColorAttr names a theme attribute, so the title colour follows the current theme
        // instead of a fixed colour.
        val titleViewData = ZTextData.Companion.create(24, data.textData,
            textColorAttr = android.R.attr.textColorPrimary)
        AtomicViewUtils.setDataHidden(titleView, titleViewData)
        // With no iconData, the icon view keeps its previous glyph; an unresolvable colour
        // likewise leaves the previous text colour in place.
        data.iconData?.let {
            iconView.text = it.code
            it.color?.let { color ->
                AtomicViewUtils.resolveColor(context, color)?.let { resolvedColor ->
                    iconView.setTextColor(resolvedColor)
                }
            }
        }
    }

}
