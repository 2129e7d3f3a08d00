/*
 * Styles a ZSeparator from a V2SeparatorItemData; its colour and its height each fall back to a
 * resource value when the item's field is null.
 */
package com.zomato.library.locations.search.recyclerview

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.V2SeparatorItemData
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.rv.ItemSetter

class SeparatorBinder(val separator: ZSeparator) : ItemSetter<V2SeparatorItemData> {
    override fun setItem(item: V2SeparatorItemData) {
        item.apply {
            // A non-null topPadding is passed as the colour value; null gives indigo 050.
            if(topPadding != null)
                separator.setSeparatorColor(topPadding!!)
            else
                separator.setSeparatorColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
            separator.layoutParams = separator.layoutParams.apply {
                // A null bottomPadding gives the extra-spacing dimension in pixels.
                height = bottomPadding ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        }
    }
}
