package com.zomato.ui.lib.organisms.snippets.tips.type3

import android.widget.CompoundButton

/** Hears the save-tip checkbox of a tips type 3 snippet and reports the new state through it. */
class TipsSnippetCheckedListener(private val snippet: TipsSnippetType3) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        snippet.onSaveTipCheckedChanged(isChecked)
    }
}
