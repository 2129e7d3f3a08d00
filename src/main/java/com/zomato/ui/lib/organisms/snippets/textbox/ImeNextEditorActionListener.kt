package com.zomato.ui.lib.organisms.snippets.textbox

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * On the keyboard's "next" action, moves focus to the next field in [focusDirection] (a View.FOCUS_*
 * direction); other actions are left to the field.
 */
class ImeNextEditorActionListener(private val focusDirection: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT || v == null) return false
        val next: View? = v.focusSearch(focusDirection)
        return next?.requestFocus() ?: false
    }
}
