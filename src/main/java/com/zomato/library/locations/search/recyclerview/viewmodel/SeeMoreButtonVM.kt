/*
 * Binds a see-more button item onto the given item view. It stores the item, paints the view's
 * rounded background and border from the item's colors, and writes the item's title into the
 * collapsible button text view. A null item is stored, but the view is left as it was, so a
 * recycled view keeps its earlier look.
 */
package com.zomato.library.locations.search.recyclerview.viewmodel

import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.recyclerview.data.SeeMoreButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SeeMoreButtonVM(val itemView: View) : ItemViewModel<SeeMoreButtonData?>() {
    var data: SeeMoreButtonData? = null

    override fun setItem(item: SeeMoreButtonData?) {
        data = item
        item?.let {
            // Each color falls back to a fixed theme color when the item's value does not resolve
            // to a color. The corner radius and border width come from spacing dimensions.
            AtomicViewUtils.setRoundedBackground(
                itemView,
                AtomicViewUtils.resolveColorWithAlpha(itemView.context, data?.bgColor)
                    ?: ContextCompat.getColor(
                        itemView.context,
                        R.color.sushi_white
                    ),
                itemView.context.resources.getDimension(R.dimen.sushi_spacing_macro),
                AtomicViewUtils.resolveColorWithAlpha(itemView.context, data?.borderColor)
                    ?: ContextCompat.getColor(
                        itemView.context,
                        R.color.sushi_grey_100
                    ),
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            )

            // The title is shown with text type 22, and the helper applies it to the button found
            // by id inside the item view.
            val textData =
                ZTextData.Companion.create(22, it.title)
            AtomicViewUtils.applyTextDataHidden(itemView.findViewById<ZTextView>(R.id.collapsibleButton), textData)
        }
    }
}
