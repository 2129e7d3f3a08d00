/*
 * Relays focus changes from one of two input layouts, and caseIndex picks which one. Index 0
 * treats the layout as an AddressFieldView: it stores the focus flag, shows the hint only while
 * the field is focused and empty, and reports the tag text to the item interaction. Any other
 * index treats it as a ZInputType5View and passes the focus state to that view's interaction.
 */
package com.zomato.library.locations.address.v2.views

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.ZInputType5View

class AddressFieldFocusListener(
    val layout: ConstraintLayout,
    val caseIndex: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val layout = layout
        when (caseIndex) {
            0 -> {
                // A layout of the other type throws ClassCastException here, so caseIndex must
                // match the layout that was passed in.
                val layout = layout as AddressFieldView
                layout.hasFocus = hasFocus
                layout.setHintVisibility(hasFocus && TextUtils.isEmpty(layout.enteredText))
                val interaction = layout.itemInteraction
                if (hasFocus) {
                    layout.addressField?.run {
                        interaction?.onTagAddingStarted(identifier, layout.enteredText)
                    }
                } else {
                    layout.addressField?.run {
                        interaction?.onTagTextUpdated(identifier, layout.enteredText)
                    }
                }
            }
            else -> {
                val layout = layout as ZInputType5View
                layout.interaction?.onZInputType5FocusChanged(hasFocus)
            }
        }
    }

}
