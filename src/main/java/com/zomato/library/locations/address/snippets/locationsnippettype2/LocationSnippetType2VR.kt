/*
 * Lets a RecyclerView show LocationSnippetType2Data items as LocationSnippetView rows. It also
 * applies delivery-instruction changes in place without a full rebind.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationSnippetType2VR(private val interaction: LocationSnippetView.InteractionListener? = null) : SnippetViewRenderer<LocationSnippetType2Data>(
    LocationSnippetType2Data::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSnippetType2Data> {
        // Every row this renderer creates gets the same optional listener.
        val view = LocationSnippetView(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(data: LocationSnippetType2Data, holder: DelegatingViewHolder<LocationSnippetType2Data>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        // Stops quietly if the holder is null or its item view is not a LocationSnippetView.
        val view = (holder as? DelegatingViewHolder<*>)?.itemView as? LocationSnippetView ?: return
        // Payloads of other types are left to the default binding. Several updates are applied in
        // order, so the last map wins.
        payloads.forEach {
            if(it is FormUpdate.DeliveryInstructionsUpdate) {
                // If the view has no data, the map is not stored, but the title and instructions
                // are still refreshed.
                view.data?.modelMap = it.newMap
                view.updateTitle()
                view.updateInstructions()
            }
        }
    }

}
