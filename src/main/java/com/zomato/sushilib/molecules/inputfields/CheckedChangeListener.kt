package com.zomato.sushilib.molecules.inputfields

import android.widget.CompoundButton
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7

/**
 * One checked-change listener for the radio snippets; type says which snippet target is. Type 2,
 * the type 7 radio snippet: once its button is checked (a tap on the snippet checks it), its
 * interaction hears that the snippet was selected.
 */
class CheckedChangeListener(private val target: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            2 -> {
                val snippet = target as ZRadioButtonSnippetType7
                val data = snippet.data ?: return
                if (isChecked) snippet.interaction?.onRadioButtonSnippet7SelectedChanged(data)
            }
        }
    }
}
