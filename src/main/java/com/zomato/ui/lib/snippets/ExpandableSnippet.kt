package com.zomato.ui.lib.snippets

/**
 * A snippet that expands to show more and collapses again.
 */
interface ExpandableSnippet {
    var expanded: Boolean

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        this.expanded = expanded
    }
}
