/*
 * Listens for editor actions and reacts only to the keyboard's Done action: it hides the soft
 * keyboard for the text view's window and reports the action as consumed.
 */
package com.zomato.reviewsFeed.reviewv2.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class DoneActionKeyboardHider implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Returning false lets the text view run its default handling for every action other than
        // Done.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        try {
            Object systemService = textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A service of an unexpected type is treated as absent, so the cast below cannot
            // throw.
            if (!(systemService instanceof InputMethodManager)) {
                systemService = null;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
            handled = true;
            return true;
        } catch (Exception e) {
            // Any failure happens before handled is set, so this returns false and Done falls back
            // to default handling.
            return handled;
        }
    }
}
