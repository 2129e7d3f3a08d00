/*
 * Adapts a ClickCallback to View.OnLongClickListener, running it on a long press and returning
 * true so the press counts as consumed.
 */
package com.zomato.ui.android.snippets;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;

public final class OnLongClickDelegate implements View.OnLongClickListener {
    public final ClickCallback callback;

    public OnLongClickDelegate(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View v) {
        callback.onClick(v);
        return true;
    }
}
