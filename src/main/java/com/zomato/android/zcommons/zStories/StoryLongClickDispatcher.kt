/*
 * Routes long clicks to one of two targets chosen by kind, and always consumes the event.
 */
package com.zomato.android.zcommons.zStories

import android.view.View
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1

class StoryLongClickDispatcher(private val target: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // kind 0 needs a ZStoryFragmentType6 target, and any other kind needs an
        // OrderHistorySnippetType1. A mismatched target throws ClassCastException.
        return when (kind) {
            0 -> {
                val fragment = target as ZStoryFragmentType6
                fragment.isTouchHeld = true
                fragment.listener?.onNavigationRequested()
                true
            }
            else -> {
                val snippet = target as OrderHistorySnippetType1
                snippet.interaction?.onOrderHistoryType1SnippetTitleContainerLongPressed(snippet.data)
                true
            }
        }
    }
}
