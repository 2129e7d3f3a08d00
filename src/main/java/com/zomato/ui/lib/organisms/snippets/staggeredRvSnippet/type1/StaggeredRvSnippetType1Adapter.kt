/*
 * Reports Integer.MAX_VALUE positions once it has items and maps each position back with modulo,
 * so the list repeats without end. Each item is treated as a column of cards. A vertical
 * LinearLayout holder is emptied and refilled through the ViewGenerator on every bind.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class StaggeredRvSnippetType1Adapter(
    val context: Context,
    val viewGenerator: StaggeredRvSnippetType1.ViewGenerator
) : HelperAdapter<Any?, RecyclerView.ViewHolder>() {

    // Effectively endless list; positions wrap around the items
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else Integer.MAX_VALUE
    }

    /**
     * Position 7 with 3 items binds items[1]; each item must be a List, or the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = holder.itemView as? LinearLayout
        container?.removeAllViews()
        (items[position % items.size] as List<UniversalRvData>).forEachIndexed { i, item ->
            viewGenerator.createItemView(i, item)?.let {
                // This runs once per built card, so the container keeps the last card's spacing.
                AtomicViewUtils.setMarginsOptional(container, startMarginDimen = viewGenerator.getItemSpacing(item))
                container?.addView(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        return ContainerViewHolder(container)
    }

    class ContainerViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup)
}
