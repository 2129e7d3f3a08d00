package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * The restaurant snippet binding's bookmark's listener when the model has no wishlist listener: a tap does nothing.
 */
public final class NoOpBookmarkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
