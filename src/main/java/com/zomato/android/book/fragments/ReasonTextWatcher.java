/*
 * Text watcher that, after each edit, asks the fragment to re-evaluate its submit state against
 * its current reasons list; the before-change and on-change hooks do nothing.
 */
package com.zomato.android.book.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class ReasonTextWatcher implements TextWatcher {
    public final SeatedBookFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public ReasonTextWatcher(SeatedBookFragment seatedBookFragment) {
        this.fragment = seatedBookFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        fragment.updateSubmitState(fragment.reasons);
    }
}
