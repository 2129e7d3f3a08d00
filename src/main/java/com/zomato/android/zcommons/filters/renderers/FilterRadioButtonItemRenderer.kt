/*
 * Renders one filter item as a radio-button row. A bind fills the title, subtitle and optional
 * prefix icon, and shows either the right or the left radio button according to the item's
 * alignment. It also rebuilds the row of info texts from scratch, each with an optional small
 * icon. It then wires the chosen button to a RadioButtonCheckedListener and sets its checked state
 * from isApplied. Finally it updates the holder's text style, reports the bound state to the
 * toggle listener and makes a container tap call onItemClicked.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterToggleListener
import com.zomato.android.zcommons.filters.viewholders.RadioButtonCheckedListener
import com.zomato.android.zcommons.filters.viewholders.RadioButtonViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FilterRadioButtonItemRenderer(
    private val selectionListener: FilterToggleListener<FilterObject.FilterItem>?
) : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(Data::class.java) {

    data class Data(
        val paramData: FilterObject.FilterItem?
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup) = RadioButtonViewHolder(parent, selectionListener)

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        data as Data
        super.bindItem(data, holder)
        holder as RadioButtonViewHolder?
        if (holder == null) return
        val paramData = data.paramData
        // Both buttons lose their listeners first, so the button hidden below keeps no listener
        // from an earlier bind of this recycled holder. Only the visible button gets a new
        // listener later.
        holder.rightRadioButton.setOnCheckedChangeListener(null)
        holder.leftRadioButton.setOnCheckedChangeListener(null)

        AtomicViewUtils.applyTextDataHidden(holder.titleText, ZTextData.from(24, paramData?.textData, colorRes = R.color.sushi_grey_800))

        AtomicViewUtils.applyTextDataHidden(holder.subtitleText, ZTextData.from(12, paramData?.subtitleData, colorRes = R.color.sushi_grey_800))

        val iconData = paramData?.prefixImage
        if (iconData != null) {
            holder.prefixImage.visibility = View.VISIBLE
            AtomicViewUtils.loadImage(holder.prefixImage, ZImageData.from(iconData))
        } else {
            holder.prefixImage.visibility = View.GONE
        }

        // Only an alignment equal to RIGHT's value picks the right button. Any other value, or a
        // null item, falls back to the left button.
        val button = if (FilterObject.FilterActionAlignment.RIGHT.value == paramData?.alignment) {
            holder.rightRadioButton.visibility = View.VISIBLE
            holder.leftRadioButton.visibility = View.GONE
            holder.rightRadioButton
        } else {
            holder.rightRadioButton.visibility = View.GONE
            holder.leftRadioButton.visibility = View.VISIBLE
            holder.leftRadioButton
        }

        // The layout is emptied on every bind because holders are recycled. Without
        // removeAllViews, info views from earlier items would pile up.
        with(holder.infoTextLayout) {
            visibility = View.VISIBLE
            removeAllViews()
            gravity = Gravity.CENTER_VERTICAL

            // For a null item or null infoTexts, the run block hides the layout. An empty list
            // leaves it visible with no children.
            paramData?.infoTexts?.forEach {
                val infoPrefixImage = it.prefixImage
                // An icon sized by dimen_12, with a micro end margin, is added before the text
                // only when that info text has a prefix image.
                if (infoPrefixImage != null) {
                    val image = ImageView(holder.itemView.context).apply {
                        val size = AtomicLibInit.getDimensionPixelSize(R.dimen.dimen_12)
                        layoutParams = LinearLayout.LayoutParams(size, size)
                        (layoutParams as LinearLayout.LayoutParams).marginEnd = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    }
                    AtomicViewUtils.loadImage(image, ZImageData.from(infoPrefixImage))
                    addView(image)
                }
                addView(ZTextView(holder.itemView.context).apply {
                    AtomicViewUtils.applyTextDataHidden(this, ZTextData.from(23, it, colorRes = R.color.sushi_grey_800))
                    compoundDrawablePadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    setPadding(
                        AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                        AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                })
            } ?: run { visibility = View.GONE }
        }

        // The listener is attached before isChecked is set, so a change of checked state made by
        // this bind is delivered to it.
        button.setOnCheckedChangeListener(RadioButtonCheckedListener(paramData, holder))
        button.isChecked = paramData?.isApplied == true

        // Both calls use button.isChecked, which now mirrors isApplied, and run only for a
        // non-null item. So the toggle listener is told the bound state on every bind, not just on
        // user taps.
        paramData?.let { holder.updateTextStyle(paramData, button.isChecked) }
        paramData?.let { holder.listener?.onItemToggled(paramData, button.isChecked) }

        holder.radioContainer.setOnClickListener { if (paramData != null) holder.listener?.onItemClicked(paramData) }
    }
}
