package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.view.View

/**
 * A click on part of a multiline text snippet or of a row that shares it; type says which, and
 * target and extra are that part's view and data. 0 is the chevron of a type 6: it opens or
 * closes the list under it.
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
        }
    }
}
