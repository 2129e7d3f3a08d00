package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * The restaurant snippet binding's second button's listener when the model has no photos listener: a tap does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
