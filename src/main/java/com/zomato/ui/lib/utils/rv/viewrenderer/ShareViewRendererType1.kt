/*
 * Renders share snippet items. Each new holder gets a fresh ShareSnippetType1 built from the
 * parent's context and the optional share listener. The view is passed to DelegatingViewHolder
 * twice, as the item view and as the second argument.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1

class ShareViewRendererType1(
    val shareListener: ShareSnippetType1.ShareSnippetListener? = null
) : SnippetViewRenderer<ZShareSnippetDataType1>(ZShareSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZShareSnippetDataType1> {
        val view = ShareSnippetType1(context = parent.context, shareSnippetListener = shareListener)
        return DelegatingViewHolder(view, view)
    }
}
