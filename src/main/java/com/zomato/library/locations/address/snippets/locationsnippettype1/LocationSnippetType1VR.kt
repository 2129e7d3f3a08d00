/*
 * Renders LocationSnippetType1Data rows by creating a LocationSnippetType1View for each holder and
 * passing it the renderer's interaction listener. There is no bind override, so binding is left to
 * SnippetViewRenderer.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationSnippetType1VR(
    val interaction : LocationSnippetType1View.LocationSnippetType1Interaction? = null,
    spanCount : Int = 1
) :
    SnippetViewRenderer<LocationSnippetType1Data>(LocationSnippetType1Data::class.java,spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSnippetType1Data> {
        val view = LocationSnippetType1View(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

}
