/*
 * Renders LocationRadioGroupSnippetData rows as LocationRadioGroup views that fill the list's
 * width and wrap their height. Each view receives the MapFragmentListener given to the renderer as
 * its interaction, or null when none was supplied.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.library.locations.address.v2.models.LocationRadioGroupSnippetData
import com.zomato.library.locations.address.v2.views.LocationRadioGroup
import com.zomato.library.locations.address.v2.views.MapFragmentListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationRadioGroupVR(private val mapFragmentListener: MapFragmentListener? = null) : SnippetViewRenderer<LocationRadioGroupSnippetData>(LocationRadioGroupSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationRadioGroupSnippetData> {
        val view = LocationRadioGroup(parent.context, interaction = mapFragmentListener)
        // The view is built in code with no parent params yet, so sizing is set here before the
        // holder wraps it; the same view is passed as both holder arguments.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RecyclerViewHolder(view, view)
    }

}
