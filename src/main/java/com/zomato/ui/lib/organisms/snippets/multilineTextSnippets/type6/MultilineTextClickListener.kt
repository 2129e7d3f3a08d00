package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.view.View
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

/**
 * A click on part of a multiline text snippet or of a row that shares it; type says which, and
 * target and extra are that part's view and data. 0 is the chevron of a type 6: it opens or
 * closes the list under it; 5 is a section header's bottom button, handed to the header's
 * listener.
 */
class MultilineTextClickListener(private val type: Int, private val target: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val data = target as? MultiLineTextSnippetDataType6 ?: return
                val view = extra as? MultiLineTextSnippetType6 ?: return
                val mid = data.midContainer ?: return
                mid.isExpanded = if (mid.isExpanded == 1) 0 else 1
                view.showHideMidContainer(data, true)
            }
            5 -> {
                val holder = target as? SectionHeaderViewHolder ?: return
                val data = extra as? SectionHeaderVR.Data ?: return
                holder.listener?.onBottomButtonClicked(data)
            }
        }
    }
}
