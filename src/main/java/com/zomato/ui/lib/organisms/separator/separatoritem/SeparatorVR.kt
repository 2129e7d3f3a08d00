/*
 * Builds a fixed-height line once per holder, then on each bind sets equal start and end margins
 * from the item's sidePadding.
 */
package com.zomato.ui.lib.organisms.separator.separatoritem

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** Renders a list separator: a thin grey line, inset by the data's side padding (dp) on both sides. */
class SeparatorVR : BaseViewRenderer2<SeparatorItemData, RecyclerView.ViewHolder>(SeparatorItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val line = View(parent.context)
        line.setBackgroundColor(parent.context.resources.getColor(R.color.sushi_grey_200, null))
        // MarginLayoutParams is created here so the cast in bindItem succeeds.
        line.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        return object : RecyclerView.ViewHolder(line) {}
    }

    override fun bindItem(item: SeparatorItemData, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        // If the parent has swapped in params without margins, binding stops and no inset is
        // applied.
        val params = holder?.itemView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // For example, sidePadding 16 gives dpToPx(16f) on each side; null gives 0, which also
        // clears margins left over on a recycled holder.
        val side = AtomicViewUtils.dpToPx((item.sidePadding ?: 0).toFloat())
        params.marginStart = side
        params.marginEnd = side
        // Setting the params back makes the view request a new layout with the changed margins.
        holder.itemView.layoutParams = params
    }
}
