/*
 * Uses one ZV2ImageTextSnippetType53 as both item view and bind target, and passes the holder's
 * window attach and detach callbacks straight to that snippet.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53

class ImageTextType53ViewHolder(val snippet: ZV2ImageTextSnippetType53) : DataViewHolder<V2ImageTextSnippetDataType53>(snippet, snippet) {
    override fun onAttachToWindow() {
        snippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        snippet.onDetachFromWindow()
    }
}
