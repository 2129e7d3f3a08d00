/*
 * Keeps the snippet's checkbox data in step with the widget: each checked change writes the new
 * state into the data, then calls the view's interaction listener.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type4

import android.widget.CompoundButton

class CheckBoxCheckedListener(val snippetData: CheckBoxSnippetType4Data, val view: CheckBoxSnippetType4View) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        snippetData.checkBoxData?.isChecked = isChecked
        view.interaction?.onZCheckBoxType4Clicked(view.snippetData)
    }
}
