/*
 * Renders LocationHeaderV3Data rows as LocationHeaderView instances sized to the list's full width
 * and their content's height. Each header view gets the button listener given to the renderer, or
 * null when none was supplied.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.library.locations.address.v2.views.LocationHeaderView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationHeaderV3VR(val listener: LocationHeaderView.ButtonClickListener? = null) : SnippetViewRenderer<LocationHeaderV3Data>(LocationHeaderV3Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationHeaderV3Data> {
        val view = LocationHeaderView(
            context = parent.context,
            listener = listener)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view is passed as both arguments to the holder.
        return RecyclerViewHolder(view, view)
    }

}
