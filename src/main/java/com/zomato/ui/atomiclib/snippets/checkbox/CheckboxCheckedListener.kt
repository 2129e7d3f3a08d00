/*
 * Copies each checked-state change of the checkbox into the view's bound snippet data, if any is
 * bound.
 */
package com.zomato.ui.atomiclib.snippets.checkbox

import android.widget.CompoundButton

class CheckboxCheckedListener(private val view: CheckboxSnippetView)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        view.data?.checkBoxData?.isChecked = checked
    }
}
