/*
 * Custom vertical card view that binds a ZTabularSnippetType1Data: setData paints a rounded
 * background, fills the footer text and rebuilds the item views inside a FlexboxLayout. The layout
 * is inflated and its two child views are looked up once in init, so setData can run many times on
 * the same instance, and each call clears and rebuilds the items. Colours and sizes are read from
 * resources lazily, on first use.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TabularSnippetType1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), DataBindable<ZTabularSnippetType1Data> {

    /**
     * Fallback background used when the data gives no colour; it is resolved by the first setData
     * that needs it.
     */
    private val teal100Color: Int by lazy { resources.getColor(R.color.sushi_teal_100) }
    private val grey200Color: Int by lazy { resources.getColor(R.color.sushi_grey_200) }
    private val cornerRadius: Float by lazy { resources.getDimension(R.dimen.sushi_corner_radius) }
    private val spacingPico: Int by lazy { resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico) }

    private val footerView: ZTextView
    private val itemsLayout: FlexboxLayout

    init {
        inflate(context, R.layout.tabular_snippet_type1_layout, this)
        footerView = findViewById(R.id.footer)
        itemsLayout = findViewById(R.id.itemsLayout)
        orientation = VERTICAL

        AtomicViewUtils.applyPaddingData(this, LayoutConfigData(
            0,
            0,
            0,
            0,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_between_large,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_page_side))
    }

    private fun getSeparatorView(): View {
        val view = View(context)
        // Thin divider whose width is fixed at spacingPico pixels and whose height comes from its
        // content.
        view.layoutParams = FlexboxLayout.LayoutParams(spacingPico, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setBackgroundColor(grey200Color)
        return view
    }

    private fun setItemListData(data: ZTabularSnippetType1Data) = itemsLayout.run {
        // Clearing first stops repeated binds from stacking old rows on top of new ones.
        removeAllViews()
        data.items?.let {
            // A non-null but empty list still shows the layout, with no children; only a null list
            // hides it.
            itemsLayout.visibility = VISIBLE
            it.forEachIndexed { index, item ->
                val itemView = LayoutInflater.from(this@TabularSnippetType1.context).inflate(R.layout.tabular_snippet_type1_item, this, false)
                val itemTitle = itemView.findViewById<ZTextView>(R.id.item_title)
                val itemSubtitle = itemView.findViewById<ZTextView>(R.id.item_subtitle)

                AtomicViewUtils.applyTextDataHidden(itemTitle, item.titleData)
                AtomicViewUtils.applyTextDataHidden(itemSubtitle, item.subtitleData)
                addView(itemView)
                // Separators go only between items: 3 items give item, separator, item, separator,
                // item, for 5 children in total.
                if (index < it.size - 1){
                    addView(getSeparatorView())
                }
            }
        } ?: run{
            itemsLayout.visibility = GONE
        }
    }

    override fun setData(data: ZTabularSnippetType1Data?) {
        // Null data leaves whatever was bound before in place.
        data ?: return

        val bgColor = data.bgColor?.getColor(context) ?: teal100Color
        AtomicViewUtils.setCornerBackground(cornerRadius, bgColor, this)

        AtomicViewUtils.applyTextDataHidden(footerView, data.footerSubtitle)
        setItemListData(data)
    }
}
