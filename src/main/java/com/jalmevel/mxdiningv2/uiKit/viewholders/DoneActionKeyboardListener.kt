/*
 * Handles the keyboard's done action for an input snippet by hiding the soft keyboard against the
 * snippet's root window token. Any failure is reported rather than thrown, and every other action
 * id returns false so the editor keeps its default handling.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

class DoneActionKeyboardListener(val context: Context, val owner: MxInputSnippetView) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Hide the soft keyboard for the snippet's window
            try {
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(owner.rootView.windowToken, 0)
            } catch (e: Exception) {
                FeedCommunicatorHolder.communicator.reportError(e)
            }
            // Returning true consumes the done action even when hiding failed or no input manager
            // was found.
            return true
        }
        return false
    }
}
