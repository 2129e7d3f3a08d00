/*
 * Lets a RecyclerView show HeaderSnippetDataType11 items by building a new HeaderSnippetType11View
 * for each view holder. It passes spanCount, which defaults to 1, to the base renderer together
 * with the data class.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ZHeaderSnippetType11VR(
    spanCount: Int = 1
) : SnippetViewRenderer<HeaderSnippetDataType11>(
    HeaderSnippetDataType11::class.java, spanCount
) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<HeaderSnippetDataType11> {
        val v = HeaderSnippetType11View(parent.context)
        // The same new view instance is given for both constructor arguments, so each holder has
        // its own view.
        return DelegatingViewHolder(v, v)
    }
}
