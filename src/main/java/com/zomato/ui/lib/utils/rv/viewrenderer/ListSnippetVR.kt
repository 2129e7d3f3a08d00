/*
 * Defines a simple list item, ListSnippetData, and renders it with a view built in code.
 * ListSnippetVR makes one ListSnippetView per holder. setData stores the item, fills the title and
 * rebuilds one text line per entry of items, and a tap sends the stored item's click action to the
 * listener. Because the model is a data class, two lists with equal title, items and click action
 * compare equal.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/** A list: its title over its items' texts, and what a tap on it does. */
data class ListSnippetData(
    val titleData: TextData? = null,
    val items: List<TextData>? = null,
    override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider

/**
 * Renders lists (ListSnippetData) as ListSnippetView; a tap sends the list's click action to the
 * interaction. spanCount is how many items share the list's width (1 in a vertical list).
 */
class ListSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ListSnippetData>(ListSnippetData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ListSnippetData> {
        val view = ListSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}

/** Shows its ListSnippetData's title, then one line per item. */
class ListSnippetView(
    context: Context,
    val interaction: ActionItemClickListener? = null
) : LinearLayout(context), DataBindable<ListSnippetData> {

    /**
     * Set only by setData; the tap handler reads it, so after a null bind taps report nothing.
     */
    var currentData: ListSnippetData? = null
        private set

    private val titleView = ZTextView(context)
    private val itemsContainer = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(itemsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The listener receives clickAction as it is, null included; setData turns clicking off
        // when it is null.
        setOnClickListener { currentData?.let { interaction?.onActionItemClicked(it.clickAction) } }
    }

    override fun setData(data: ListSnippetData?) {
        currentData = data
        // A null item returns before any child view is touched.
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        // Old lines are removed first so a recycled view shows only this list's items; a null
        // items list leaves the container empty.
        itemsContainer.removeAllViews()
        data.items?.forEach { item ->
            val itemView = ZTextView(context)
            AtomicViewUtils.applyTextDataHidden(itemView, ZTextData.create(13, item))
            itemsContainer.addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // Overrides the clickable state that setOnClickListener gave the view in init.
        isClickable = data.clickAction != null
    }
}
