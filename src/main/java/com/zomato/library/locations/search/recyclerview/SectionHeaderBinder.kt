/*
 * Binds a SectionHeaderRvData's title into the view's title ZTextView, styled as size-13 text in
 * grey 700 with 1.5 extra line spacing.
 */
package com.zomato.library.locations.search.recyclerview

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemSetter

class SectionHeaderBinder(view: View) : ItemSetter<SectionHeaderRvData> {
    /**
     * The view is looked up once, when the binder is built, and each setItem call reuses it.
     */
    val titleView: ZTextView = view.findViewById(R.id.title)
    override fun setItem(item: SectionHeaderRvData) {
        item.apply {
            // Title is the only field read from the item.
            AtomicViewUtils.setTextData(
                titleView,
                ZTextData.create(
                    13,
                    TextData(text =  title, lineSpacingExtra = 1.5f),
                    textColor = R.color.sushi_grey_700
                )
            )
        }
    }
}
