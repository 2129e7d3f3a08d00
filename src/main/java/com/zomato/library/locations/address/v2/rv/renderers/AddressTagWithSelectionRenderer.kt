/*
 * Builds rows for AddressTagWithSelection items as LocationTagItemVH views. Every row shares one
 * AddressTagChangeListener and an optional lifecycle owner. The span defaults to one column.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.library.locations.address.v2.models.AddressTagWithSelection
import com.zomato.library.locations.address.v2.rv.LocationTagItemVH
import com.zomato.library.locations.address.v2.viewmodels.AddressTagChangeListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class AddressTagWithSelectionRenderer(
    private val interaction: AddressTagChangeListener,
    private val owner: LifecycleOwner? = null,
    horizontalSpan: Int = 1,
) : SnippetViewRenderer<AddressTagWithSelection>(AddressTagWithSelection::class.java, horizontalSpan) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<AddressTagWithSelection> {
        val context = parent.context
        // The owner may be null here. Unlike the sibling tag renderers, no layout params are set,
        // so the row's size is left to the view and its parent.
        val view = LocationTagItemVH(ctx = context, tagsInteraction = interaction, lifeCycleOwner = owner)
        return DelegatingViewHolder(view, view)
    }
}
