/*
 * Handles a tap on a dropdown option, doing three things in order: it clears the field's error,
 * reports the chosen option's id along with the whole dropdown data, and records the option's text
 * as the view's selection.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.view.View
import android.widget.AdapterView
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.OptionItem

class DropdownItemClickListener(
    private val dropdownView: DmxDropdownSnippetView,
    private val options: List<*>?,
    private val dropdownData: DmxDropdownSnippetType1Data,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val dropdownView = dropdownView

        dropdownView
            .binding
            .textInputLayout
            .setError(null)

        // The id comes from the options list given at construction, and the text comes from
        // dropdownData.options, both taken at the same position; a position past either list
        // yields null.
        dropdownView
            .interaction
            ?.onDropdownItemSelected(
                id = (options?.getOrNull(position) as OptionItem?)?.id,
                data = dropdownData
            )

        dropdownView
            .data
            ?.selectedItem = (dropdownData.options?.getOrNull(position) as? OptionItem)?.text
    }
}
