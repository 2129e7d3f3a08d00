/*
 * Renders a filter container row whose whole look follows the container's isSelectedByUser flag.
 * Each bind sets the line background, the title text type and colour, and the item background from
 * that flag. Title and subtitle are hidden when their text is absent. A tap on the row forwards
 * the bound container to the holder's listener. The optional click listener given to the renderer
 * is passed into every view holder it creates.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.ContainerViewHolder
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FilterContainerItemRenderer(private val clickListener: ContainerViewHolder.ContainerClickListener? = null) : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(Data::class.java) {

    data class Data(
        val container: FilterObject.FilterContainer?
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup) = ContainerViewHolder(parent, clickListener)

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        data as Data
        super.bindItem(data, holder)
        val viewHolder = holder as ContainerViewHolder? ?: return
        val filterContainer = data.container
        // A null container and a null flag both count as unselected, so such rows get the grey
        // line, text type 14, grey_700 title and grey background.
        val isSelected = filterContainer?.isSelectedByUser == true

        val color = if (isSelected)
            ThemeUtils.getColorFromAttr(R.attr.themeColor500, viewHolder.container.context)
        else
            AtomicLibInit.getColor(R.color.sushi_grey_100)

        val resolvedRippleColor = AtomicLibInit.getColor(if (isSelected) R.color.sushi_white else R.color.sushi_grey_100)

        val textType = if (isSelected) {
            24
        } else {
            14
        }

        val textColor = ContextCompat.getColor(viewHolder.itemView.context, if (isSelected) R.color.sushi_black else R.color.sushi_grey_700)

        viewHolder.lineBackground.setBackgroundColor(color)
        viewHolder.titleText.setTextViewType(textType)
        viewHolder.titleText.setTextColor(textColor)
        // The label uses the theme colour whatever the selection state; only the title colour and
        // type change with selection.
        viewHolder.labelText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, viewHolder.container.context))

        viewHolder.itemView.setBackgroundColor(resolvedRippleColor)
        AtomicViewUtils.setTextOrHide(viewHolder.titleText, filterContainer?.textData?.text)
        AtomicViewUtils.setTextOrHide(viewHolder.labelText, filterContainer?.subTitle)

        // The listener is read from the holder at tap time. The container is the one captured in
        // this bind, so a rebind replaces the click handler with one holding the new container.
        viewHolder.itemView.setOnClickListener {
            // -1 is RecyclerView's NO_POSITION: a holder no longer bound ignores the tap.
            if (filterContainer != null && viewHolder.adapterPosition != -1) viewHolder.listener?.onContainerClicked(filterContainer)
        }
    }
}
