/*
 * Renders the address form's one-line input rows and lets a bound row take partial updates without
 * a full rebind. Each holder wraps a single LocationSnippetInputType1View, which is both the item
 * view and the holder's delegate. bindWithPayloads first lets the base class handle the payloads,
 * then reads each FormUpdate in turn and changes the view directly.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype1

import android.view.ViewGroup
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * The address form's one-line input. A text or a picked value sent for its field replaces the
 * field's text; an error sent for it shows the field's error style.
 */
class LocationSnippetInputType1VR(
    val interaction: LocationSnippetInputType1View.LocationSnippetInputType1Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<LocationSnippetInputType1Data>(LocationSnippetInputType1Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSnippetInputType1Data> {
        // Every view this renderer creates gets the same interaction. The view is passed twice,
        // once as the item view and once as the delegate that binds the data.
        val view = LocationSnippetInputType1View(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(model: LocationSnippetInputType1Data, holder: DelegatingViewHolder<LocationSnippetInputType1Data>?, payloads: List<Any>) {
        super.bindWithPayloads(model, holder, payloads)
        // If the holder is missing or holds some other view, payload handling stops quietly.
        val view = holder?.itemView as? LocationSnippetInputType1View ?: return
        // Payloads apply in list order. A text update followed by a tuple update leaves the
        // tuple's value in the field, a tuple with no value sets empty text, and any other payload
        // is ignored.
        payloads.forEach { payload ->
            when (payload) {
                is FormUpdate.TextUpdate -> view.setText(payload.newValue)
                is FormUpdate.TupleUpdate -> view.setText(payload.newValue.value.orEmpty())
                is FormUpdate.ShowErrorText -> {
                    // The flag is written onto the model instance, so it lasts beyond this
                    // payload. setData then binds the whole row again from that model.
                    model.showErrorText = true
                    view.setData(model)
                }
                else -> Unit
            }
        }
    }
}
