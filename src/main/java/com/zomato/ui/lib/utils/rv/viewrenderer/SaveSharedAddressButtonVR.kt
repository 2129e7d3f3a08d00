/*
 * Supplies a check box row for a list: createViewHolder builds a CheckboxSnippetType1ViewHolder
 * view and passes it the form interaction. That view is both the holder's item view and its
 * binder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckboxSnippetType1ViewHolder

/**
 * The shared-address sheet's check box row (a [CheckBoxModel], the last row the sheet lists):
 * a tap tells the form interaction.
 */
class SaveSharedAddressButtonVR(private val interaction: FormFieldInteraction?) :
    SnippetViewRenderer<CheckBoxModel>(CheckBoxModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CheckBoxModel> {
        val view = CheckboxSnippetType1ViewHolder(parent.context, formFieldInteraction = interaction)
        // Layout params are always replaced with full width and wrap height, even if the view
        // already has its own.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
