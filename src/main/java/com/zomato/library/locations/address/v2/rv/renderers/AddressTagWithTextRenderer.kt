/*
 * Builds rows for AddressTagWithText items, which combine tag selection with text entry. Each
 * LocationTagWithTextView gets two callbacks: tag changes go to the AddressTagChangeListener and
 * text input goes to the AddressFieldInteraction. An optional lifecycle owner is passed through to
 * the view. The span defaults to one column.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.library.locations.address.v2.models.AddressTagWithText
import com.zomato.library.locations.address.v2.rv.LocationTagWithTextView
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel.AddressFieldInteraction
import com.zomato.library.locations.address.v2.viewmodels.AddressTagChangeListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class AddressTagWithTextRenderer(
    private val tagInteraction: AddressTagChangeListener,
    private val textInteraction: AddressFieldInteraction,
    private val owner: LifecycleOwner? = null,
    horizontalSpan: Int = 1,
) : SnippetViewRenderer<AddressTagWithText>(AddressTagWithText::class.java, horizontalSpan) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<AddressTagWithText> {
        val context = parent.context
        // The optional owner is passed on as is, even when null. The layout params give full width
        // and wrap height because the view is created in code.
        val view = LocationTagWithTextView(ctx = context, formInteraction = textInteraction, tagsInteraction = tagInteraction, lifeCycleOwner = owner).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }

}
