/*
 * Keeps a ZCheckBoxType3Snippet's data in step with its checkbox: each toggle stores the new
 * state, tells the interaction, rebinds the snippet and reports a tap.
 */
package com.zomato.ui.lib.snippets

import com.zomato.ui.lib.init.providers.UiLibHost

import android.widget.CompoundButton

class CheckBoxType3ChangeListener(val snippet: ZCheckBoxType3Snippet) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
        // The new state is stored first, so the interaction, the rebind and the tracker all see
        // it.
        snippet.currentData?.checkBoxData?.isChecked = b
        compoundButton?.let {
            snippet.interaction?.onCheckBox3Tapped(snippet.checkBox.isChecked, snippet.currentData)
        }
        snippet.setData(snippet.currentData)

        UiLibHost.tracker?.trackEvent(snippet.currentData?.checkBoxData, "tap")
    }

}
