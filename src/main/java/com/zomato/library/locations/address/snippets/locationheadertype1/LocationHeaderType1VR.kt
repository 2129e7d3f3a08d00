/*
 * Registers LocationHeaderType1Data with the recycler framework and creates the view that displays
 * it, spanning one column by default.
 */
package com.zomato.library.locations.address.snippets.locationheadertype1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationHeaderType1VR(
    val interaction: LocationHeaderType1View.Interaction? = null,
    spanCount: Int = 1,
):SnippetViewRenderer<LocationHeaderType1Data>(
    LocationHeaderType1Data::class.java,
    spanCount
) {
    /**
     * Each holder gets a new view wired to this renderer's interaction, and the view fills both
     * holder roles as itself and its binder.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationHeaderType1Data> {
        val view = LocationHeaderType1View(parent.context,clickListeners = interaction)
        return DelegatingViewHolder(view, view)
    }
}
