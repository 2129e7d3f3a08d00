/*
 * Renders ZV2ImageTextSnippetDataType24 items by creating a V2ImageTextSnippetType24View that
 * serves as both the item view and its binder. No payload handling is added beyond the base
 * renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.V2ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.ZV2ImageTextSnippetDataType24

class V2ImageTextSnippetType24VR: SnippetViewRenderer<ZV2ImageTextSnippetDataType24>
    (ZV2ImageTextSnippetDataType24::class.java)
{
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ImageTextSnippetDataType24> {
        // No interaction listener or layout params are passed here.
        val view = V2ImageTextSnippetType24View(parent.context)
        return DelegatingViewHolder(view, view)
    }
}
