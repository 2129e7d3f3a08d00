package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * The restaurant snippet binding's action button's listener; the binding hands it no model, so a tap does nothing more.
 */
public final class ActionButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
