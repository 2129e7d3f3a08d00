/*
 * Adapts a ClickCallback to View.OnClickListener, passing each click's view on unchanged; the
 * callback is not null-checked.
 */
package com.zomato.ui.android.snippets;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;

public final class OnClickDelegate implements View.OnClickListener {
    public final ClickCallback callback;

    public OnClickDelegate(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onClick(v);
    }
}
