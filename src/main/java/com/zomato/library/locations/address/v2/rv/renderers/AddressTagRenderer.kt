/*
 * Builds rows for AddressTagField items as AddressTagView instances. The shared
 * AddressTagEditListener and lifecycle owner reach every row. The edit listener is handed to the
 * view under its viewModel parameter. The horizontal span defaults to one column and is passed to
 * the SnippetViewRenderer base.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.rv.AddressTagView
import com.zomato.library.locations.address.v2.viewmodels.AddressTagEditListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class AddressTagRenderer(
    private val interaction: AddressTagEditListener,
    private val lifecycleOwner: LifecycleOwner,
    horizontalSpan: Int = 1,
) : SnippetViewRenderer<AddressTagField>(AddressTagField::class.java, horizontalSpan) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<AddressTagField> {
        val context = parent.context
        val view = AddressTagView(ctx = context, viewModel = interaction, lifecycleOwner = lifecycleOwner).apply {
            // The view is built in code rather than inflated into a parent, so it gets full-width,
            // wrap-height params here explicitly.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The view is passed as both arguments, acting as the holder's item view and as its
        // delegate.
        return DelegatingViewHolder(view, view)
    }

}
