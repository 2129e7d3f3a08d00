/*
 * Builds the list row for each AddressField item. Every created holder gets a new
 * AddressFieldViewModel wrapped around the one interaction passed to the renderer. The view is
 * given both that view model and the same interaction, so its callbacks can go through the view
 * model or straight to the interaction. Binding item data is left to the DataBindingViewRenderer
 * base, which is keyed on AddressField's class.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.rv.AddressFieldViewHolder
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel.AddressFieldInteraction
import com.zomato.library.locations.address.v2.views.AddressFieldView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class AddressFieldRenderer(private val interaction: AddressFieldInteraction) : DataBindingViewRenderer<AddressField, AddressFieldViewHolder>(AddressField::class.java) {

    override fun createViewHolder(parent: ViewGroup): AddressFieldViewHolder {
        val viewModel = AddressFieldViewModel(interaction)
        val context = parent.context
        val view = AddressFieldView(context = context, vmInteraction = viewModel, itemInteraction = interaction)
        return AddressFieldViewHolder(view, viewModel)
    }

}
