/*
 * Shows a TextItemData's text in a ZTextView as size-22 text in red 500.
 */
package com.zomato.library.locations.search.recyclerview

import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.recyclerview.data.TextItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemSetter

class TitleBinder(val textView: ZTextView) : ItemSetter<TextItemData> {
    override fun setItem(item: TextItemData) {
        item.apply {
            // Size and colour are fixed for every item, and only the text varies.
            val zTextData = ZTextData.create(
                22,
                text,
                textColor = R.color.sushi_red_500
            )
            AtomicViewUtils.applyTextDataHidden(textView, zTextData)
        }
    }
}
