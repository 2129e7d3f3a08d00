/*
 * Toolbar click listener that opens a fixed chat deeplink through Utils.handleDeeplink, using the
 * rate-booking activity as the context.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

import com.zomato.zdatakit.utils.Utils;

public final class ChatSupportClickListener implements View.OnClickListener {
    public final RateBookingActivity activity;

    public ChatSupportClickListener(RateBookingActivity rateBookingActivity) {
        this.activity = rateBookingActivity;
    }

    @Override
    public final void onClick(View view) {
        Utils.handleDeeplink(this.activity, "example://zchat?service_type=tr");
    }
}
