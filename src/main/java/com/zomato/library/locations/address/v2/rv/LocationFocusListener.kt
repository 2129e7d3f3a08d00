/*
 * Relays focus changes of a text field to the layout that owns it, with focusType choosing how
 * that layout is treated.
 */
package com.zomato.library.locations.address.v2.rv

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1

class LocationFocusListener(private val layout: ConstraintLayout, private val focusType : Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // 0 is the tag-with-text field; any other type is a connecting link snippet
        when (focusType) {
            0 -> {
                // With focusType 0 the layout must be a LocationTagWithTextView, or this cast
                // throws ClassCastException.
                val view = layout as LocationTagWithTextView
                view.apply{
                    // Gaining focus reports the start of tag entry and losing it reports the final
                    // text, both with the view's current enteredText and only when the bound tag
                    // has an address field.
                    if (hasFocus) {
                        tagWithText?.addressField?.let {
                            formInteraction?.onTagAddingStarted(it.identifier, enteredText)
                        }
                    } else {
                        tagWithText?.addressField?.let {
                            formInteraction?.onTagTextUpdated(it.identifier, enteredText)
                        }
                    }
                }
            }
            else -> {
                // Any other focusType requires a ZConnectingLinkSnippetType1; the cast throws for
                // other layouts.
                val view = layout as ZConnectingLinkSnippetType1
                view?.listener?.onTextFieldFocusChange(hasFocus)
            }
        }

    }
}
