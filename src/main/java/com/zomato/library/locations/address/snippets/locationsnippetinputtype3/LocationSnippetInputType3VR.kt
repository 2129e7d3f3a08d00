/*
 * Renders LocationSnippetInputType3Data rows through LocationSnippetInputType3View and hands each
 * view the renderer's interaction listener. On a partial rebind, every FormUpdate.TupleUpdate
 * payload is applied to the existing view in place: it updates the bound data's selected value,
 * rebuilds the tag pills and replaces the input text only when it differs.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class LocationSnippetInputType3VR(
    val interaction: LocationSnippetInputType3View.LocationSnippetInputType3Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<LocationSnippetInputType3Data>(LocationSnippetInputType3Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSnippetInputType3Data> {
        val view = LocationSnippetInputType3View(parent.context, interactionListener = interaction)
        // The same view is passed twice because it is both the row's item view and the
        // DataBindable that receives the data.
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(model: LocationSnippetInputType3Data, holder: DelegatingViewHolder<LocationSnippetInputType3Data>?, payloads: List<Any>) {
        // The base binding runs first, so payload updates are applied on top of it.
        super.bindWithPayloads(model, holder, payloads)
        payloads.forEach { payload ->
            if (payload is FormUpdate.TupleUpdate) {
                (holder as? DelegatingViewHolder<*>)?.itemView?.let {
                    (it as? LocationSnippetInputType3View)?.let { view ->
                        val newTag = payload.newValue
                        // If the view has no bound data yet, the update is dropped.
                        view.data?.run {
                            if (newTag.id != selectedValue) selectedValue = newTag.id
                            view.renderTags(this)
                            // A null tag value counts as empty text. Text is set only when it
                            // differs, so an update that already matches the field, such as a null
                            // value on an empty field, leaves the text and cursor untouched.
                            if ((newTag.value ?: "") != view.input.inputText.toString()) view.input.setTextWithSelection(newTag.value ?: "")
                        }
                    }
                }
            }
        }
    }
}
