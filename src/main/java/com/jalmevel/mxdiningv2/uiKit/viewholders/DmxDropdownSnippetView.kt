/*
 * Shows a text-input dropdown whose hint and option list come from DmxDropdownSnippetType1Data,
 * and reports the option the user picks. The constructor inflates and binds the views once.
 * setData then rebuilds the adapter and the click listener from the item. setInteraction supplies
 * the callback, and the click listener reads it only at click time, so it may be set before or
 * after setData.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.DropdownInputBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxDropdownSnippetView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataBindable<DmxDropdownSnippetType1Data> {

    val binding: DropdownInputBinding
    internal var data: DmxDropdownSnippetType1Data? = null
    internal var interaction: DropdownInteraction? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own top
        // view rather than this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_dmx_dropdown_snippet_type_1, this, false)
        addView(root)
        // Look up the required child views; the first one missing is reported by its resource name
        binding = run {
            var missingId = R.id.options
            val optionsView: AutoCompleteTextView? = ViewBindings.findChildViewById(root, R.id.options)
            if (optionsView != null) {
                missingId = R.id.text_input
                val textInputView: TextInputLayout? = ViewBindings.findChildViewById(root, R.id.text_input)
                if (textInputView != null) {
                    // Throws ClassCastException unless the layout's top view is a
                    // ConstraintLayout.
                    root as ConstraintLayout
                    return@run DropdownInputBinding(optionsView, textInputView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }

    fun setInteraction(interaction: DropdownInteraction?) {
        this.interaction = interaction
    }

    override fun setData(item: DmxDropdownSnippetType1Data?) {
        // Stored before the null check, so a null item clears the field but leaves the views
        // showing the previous item's hint and options.
        this.data = item
        if (item == null) {
            return
        }

        binding.textInputLayout.hint = item.placeholder?.text

        // Keeps one entry per option in list order, with a null text shown as an empty row, so
        // adapter positions line up with item.options indices; null options give an empty list.
        val options = item.options?.map {
            it.text ?: ""
        } ?: ArrayList<String>()

        val adapter = ArrayAdapter(
            context,
            R.layout.layout_dropdown_item,
            options
        )
        binding.autoCompleteTextView.setAdapter(adapter)

        binding.autoCompleteTextView.setOnItemClickListener { _, _, index, _ ->
            item.options?.get(index)?.let {
                item.selectedItem = it.text
                // A null option id is passed on as an empty string.
                interaction?.onDropdownItemSelected(it.id ?: "", item)
            }
        }
    }

    interface DropdownInteraction {
        fun onDropdownItemSelected(id: String?, data: DmxDropdownSnippetType1Data?)
    }
}
