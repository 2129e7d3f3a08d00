/*
 * Turns the keyboard's Done action into onSubmit on the TagInputLayout's listener.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class TagInputEditorActionListener(private val inputLayout: TagInputLayout) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputLayout.listener?.onSubmit()
        }
        // Returns true for every action id, so all editor actions are consumed, not only Done.
        return true
    }

}
