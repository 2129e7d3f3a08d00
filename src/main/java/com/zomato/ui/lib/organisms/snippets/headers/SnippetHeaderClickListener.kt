package com.zomato.ui.lib.organisms.snippets.headers

import android.view.View

/** The tap on a header; [type] says which: 0 a header type 3 (its listener gets its data). */
class SnippetHeaderClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as SnippetHeaderType3View).let { it.interaction?.onHeaderType3Clicked(it.data) }
        }
    }
}
