/*
 * Builds rows for LocationSearchViewData items as LocationSearchView instances. Each row passes
 * its events to the one LocationSearchInteraction given to the renderer. No span is passed, so the
 * base renderer's default applies.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.library.locations.address.v2.views.LocationSearchInteraction
import com.zomato.library.locations.address.v2.views.LocationSearchView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationSearchRenderer(
    private val interaction: LocationSearchInteraction
) : SnippetViewRenderer<LocationSearchViewData>(LocationSearchViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSearchViewData> {
        val context = parent.context
        val view = LocationSearchView(context = context, interaction = interaction).apply {
            // Full width and wrap height are set because the view is created in code, without
            // parent-supplied params.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }

}
