/*
 * One OnEditorActionListener whose kind picks both how target is cast and the reaction. Kinds 0
 * and 1 hide the keyboard for a search sheet or fragment, 2 commits an edited feed comment, 3
 * stores a custom tip amount, and any other kind clears focus on a text field. A target whose type
 * does not match its kind makes the cast throw ClassCastException.
 */
package com.zomato.library.locations.address.bottomsheet

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.lib.molecules.ZTipPillView

// Shared editor action listener; kind selects how the target reacts
class TextActionHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : TextView.OnEditorActionListener {

    /**
     * Returning true consumes the editor action and skips the default IME handling; false lets it
     * continue.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        // Kinds 0 and 1 consume every action, whatever its actionId.
        0 -> {
            val sheet = target as GenericLocationSearchBottomSheet
            KeyboardHelper.hideKeyboardIfOpen(sheet.activity)
            true
        }
        1 -> {
            val fragment = target as LocationSearchFragment
            KeyboardHelper.hideKeyboardIfOpen(fragment.activity)
            true
        }
        2 -> {
            val viewHolder = target as FeedSnippetType11ViewHolder
            var handled = false
            // Only IME_ACTION_DONE is consumed; with null data it is still consumed but nothing
            // changes.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val data = viewHolder.data
                if (data != null) {
                    // The view is assumed non-null here; a null view throws.
                    val text = v!!.text.toString()
                    data.subtitle1Data?.text = text
                    KeyboardHelper.hideKeyboard(v.context, v)
                    data.isEditing = false
                    viewHolder.bindSubtitle1(data)
                    // The edit is applied locally in any case. The listener is told only when both
                    // commentId and its source are non-null.
                    val commentId = data.commentId
                    if (commentId != null) {
                        val source = data.source
                        if (source != null) {
                            viewHolder.listener?.onCommentUpdated(commentId, text, source)
                        }
                    }
                }
                handled = true
            }
            handled
        }
        3 -> {
            val tipPillView = target as ZTipPillView
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text of the tip's input field (the one acting) is stored trimmed; a missing
                // text as an empty string, never null.
                tipPillView.data?.customTipAmount = v?.text?.trim()?.toString() ?: ""
                // The listener receives the updated data, or null when the pill has no data.
                tipPillView.tipToggleListener?.onTipAmountChanged(tipPillView.data)
                handled = true
            }
            handled
        }
        else -> {
            val editText = target as TextInputEditText
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editText.clearFocus()
            }
            // Always false, even on DONE, so the system still handles the action after focus is
            // cleared.
            false
        }
    }
}
