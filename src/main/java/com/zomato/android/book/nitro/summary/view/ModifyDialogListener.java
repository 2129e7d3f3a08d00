/*
 * Answers the modify-booking confirmation dialog shown from the options list. Yes closes the
 * dialog, opens CheckAvailabilityActivity with the restaurant and booking details marked as a
 * modify launch, and finishes the summary screen. No only closes the dialog.
 */
package com.zomato.android.book.nitro.summary.view;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public final class ModifyDialogListener implements ZCustomDialog.DialogCallback {
    public final BookingActionHandler handler;
    public final RestaurantCompact restaurant;
    public final BookingDetails details;

    public ModifyDialogListener(BookingActionHandler handler,
                                RestaurantCompact restaurant,
                                BookingDetails details) {
        this.handler = handler;
        this.restaurant = restaurant;
        this.details = details;
    }

    @Override
    public void onPositiveClick(final ZCustomDialog dialog) {
        dialog.dismiss();
        // The restaurant captured at construction becomes the BookingItemModelData sent as the res
        // extra.
        BookingItemModelData res = new BookingItemModelData().init(restaurant);
        ComponentActivity activity = handler.activity;
        // The availability screen only opens when the booking details carry their own restaurant,
        // although the res extra is still built from the captured restaurant.
        if (details.getRestaurant() != null) {
            Intent intent = new Intent(activity, CheckAvailabilityActivity.class);
            intent.putExtra("res", res);
            // The source extra marks this launch as modify, and the full booking details travel
            // with it.
            intent.putExtra("source", "modify");
            intent.putExtra("booking_details", details);
            activity.startActivityForResult(intent, 3456);
        }
        // The summary screen finishes in every case, including when no availability screen was
        // opened.
        handler.activity.finish();
    }

    @Override
    public void onNegativeClick(final ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
