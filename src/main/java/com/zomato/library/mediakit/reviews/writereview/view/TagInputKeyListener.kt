/*
 * Catches backspace on an empty field. It marks a tag removal as pending, so
 * TagInputAnimatorListener restores focus afterwards, and asks the input listener to remove the
 * last tag.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class TagInputKeyListener (private val editText: TextInputEditText, private val inputLayout: TagInputLayout
): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key release counts, so one press removes one tag. Null text is not treated as
        // empty.
        if (keyCode == KeyEvent.KEYCODE_DEL
            && event?.action == KeyEvent.ACTION_UP
            && editText.text?.length == 0) {

            // Backspace on empty input: let the listener remove the last tag
            inputLayout.pendingTagRemoval = true
            inputLayout.listener?.onBackspaceOnEmpty()
            return true
        }
        // All other keys fall through to default handling.
        return false
    }

}
