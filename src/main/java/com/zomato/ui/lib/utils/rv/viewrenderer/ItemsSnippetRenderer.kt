/*
 * Shows OrderItemsCardData in a card made in code: a title view over a container holding one text
 * row per item. The renderer makes one private ItemsSnippetView per holder. setData stores the
 * item, sets the title and rebuilds the rows. The tap handler set up at construction reads the
 * stored item at the moment of the tap.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * Renders items snippets (OrderItemsCardData: a title over one row per item) as a card built in
 * code; a tap runs the card's click action through the interaction (none when it is null).
 */
class ItemsSnippetRenderer @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null
) : SnippetViewRenderer<OrderItemsCardData>(OrderItemsCardData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<OrderItemsCardData> {
        val view = ItemsSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }

    private class ItemsSnippetView(context: Context, private val interaction: SnippetInteraction?) :
        LinearLayout(context), DataBindable<OrderItemsCardData> {

        /**
         * Read only by the tap handler; it is null after a null bind, so taps then do nothing.
         */
        private var currentData: OrderItemsCardData? = null
        private val titleView = ZTextView(context)
        private val itemsContainer = LinearLayout(context).apply { orientation = VERTICAL }

        init {
            orientation = VERTICAL
            addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(itemsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // Runs performAction only when both the bound item and its click action are non-null.
            setOnClickListener { currentData?.clickAction?.let { interaction?.performAction(it) } }
        }

        override fun setData(data: OrderItemsCardData?) {
            currentData = data
            data ?: return
            AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
            // The rows are rebuilt on each bind, so a recycled card shows only this card's items.
            itemsContainer.removeAllViews()
            // A null items list adds no rows; for three items, three rows are added in list order.
            data.items?.forEach { item ->
                val row = ZTextView(context)
                AtomicViewUtils.applyTextDataHidden(row, ZTextData.create(13, item))
                itemsContainer.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            // setOnClickListener in init made the view clickable; this turns that off for cards
            // without a click action.
            isClickable = data.clickAction != null
        }
    }
}
