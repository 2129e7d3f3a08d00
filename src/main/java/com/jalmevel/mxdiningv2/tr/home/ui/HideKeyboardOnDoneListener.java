/*
 * Editor listener that hides the soft keyboard when the done action fires and otherwise leaves the
 * event to default handling.
 */
package com.jalmevel.mxdiningv2.tr.home.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        TRHomeFragment.Companion companion = TRHomeFragment.Companion;
        // The IME's done action: hide the soft keyboard and consume the event
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                Object systemService = textView.getContext().getSystemService("input_method");
                // Anything other than an InputMethodManager becomes null, so the hide call is
                // skipped yet the action is still consumed.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                return true;
            } catch (Exception ignored) {
            }
        }
        // Reached for any other action, or when hiding threw; false lets the TextView's default
        // handling run.
        return false;
    }
}
