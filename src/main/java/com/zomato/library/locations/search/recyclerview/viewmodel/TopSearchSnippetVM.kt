/*
 * Binds a top-search snippet onto a row. The icon, title and subtitle views are found once from
 * the item view, and setItem stores the snippet and writes its icon and two texts into them, all
 * tinted the same red. Each view is optional, so a missing one is skipped. A null snippet is
 * stored but leaves the views unchanged.
 */
package com.zomato.library.locations.search.recyclerview.viewmodel

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.api.TopSearchSnippet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class TopSearchSnippetVM(itemView: View) : ItemViewModel<TopSearchSnippet?>() {
    /**
     * Last bound snippet; it is reset to null when a null item is bound.
     */
    var snippet: TopSearchSnippet? = null
    val icon: ZIconFontTextView? = itemView.findViewById(R.id.icon)
    val title: ZTextView? = itemView.findViewById(R.id.title)
    val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
    override fun setItem(item: TopSearchSnippet?) {
        snippet = item
        item?.let {
            icon?.let { icon ->
                AtomicViewUtils.setZIconData(
                    icon,
                    ZIconData.Companion.create(
                        iconData = item.icon,
                        colorRes = R.color.sushi_red_400
                    )
                )
            }
            // The title and subtitle differ only in text type, 25 versus 23.
            title?.let { title ->
                AtomicViewUtils.applyTextDataHidden(
                    title,
                    ZTextData.Companion.create(25, item.title,
                        color = R.color.sushi_red_400)
                )
            }
            subtitle?.let { subtitle ->
                AtomicViewUtils.applyTextDataHidden(
                    subtitle,
                    ZTextData.Companion.create(23, item.subtitle,
                        color = R.color.sushi_red_400)
                )
            }
        }
    }
}
