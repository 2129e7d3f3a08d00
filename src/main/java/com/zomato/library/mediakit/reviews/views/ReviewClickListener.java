/*
 * Click listener that forwards clicks to a ClickCallback. Kind 0 calls the callback directly,
 * while any other kind calls it only when it is non-null.
 */
package com.zomato.library.mediakit.reviews.views;

import android.view.View;

import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;

public final class ReviewClickListener implements View.OnClickListener {

    public final int kind;
    public final ClickCallback listener;

    /**
     * Argument order is callback then type, the reverse of the field order.
     */
    public ReviewClickListener(ClickCallback onClickListener, int type) {
        this.kind = type;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                listener.onClick(v);
                break;
            default:
                int defaultState = SocialActionSnippet.defaultState;
                if (listener != null)
                    listener.onClick(v);
                break;
        }

    }
}
