/*
 * Renders ZInputType2Data by building an InputType2Field in code and wrapping it in a
 * DelegatingViewHolder, with the field passed as both constructor arguments; spanCount, defaulting
 * to 1, goes straight to SnippetViewRenderer.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.molecules.InputType2Field
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class InputTextViewRendererType2(
    spanCount: Int = 1
) : SnippetViewRenderer<ZInputType2Data>(ZInputType2Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZInputType2Data> {
        val snippet = InputType2Field(parent.context)
        return DelegatingViewHolder(snippet, snippet)
    }
}
