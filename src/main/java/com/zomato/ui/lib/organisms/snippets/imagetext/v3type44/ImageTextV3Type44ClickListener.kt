/*
 * One tap callback for a type 44 snippet, empty by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

interface ImageTextV3Type44ClickListener {
    fun onActionClicked(data: V3ImageTextSnippetDataType44?) {}
}
