/*
 * Opens the booking summary screen for the booking being rated. It passes the order id and a
 * booking source chosen from the restaurant's support flags. It reads the repository shared
 * through the view model and starts the activity from the navigator.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public final class BookingSummaryClickListener implements View.OnClickListener {
    public final RateBookingViewModel model;

    public BookingSummaryClickListener(RateBookingViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens once the navigator is null, which onDestroy sets.
        if (model.navigator != null) {
            String orderId = "";
            String medioOrMezzo = "";

            final RateBookingRepository state = model.state;

            if (state.bookingDetails != null
                    && !TextUtils.isEmpty(state.bookingDetails.getOrderId()))
                orderId = state.bookingDetails.getOrderId();

            final RestaurantCompact restaurant = state.restaurant;
            // Only a restaurant that supports Mezzo but not Medio maps to Mezzo. Any other
            // non-null restaurant maps to Medio, including one that supports both or neither. With
            // a null restaurant the source stays empty and no screen opens.
            if(restaurant!= null) {
                if(restaurant.isMezzoSupport() && !restaurant.isMedioSupport())
                    medioOrMezzo = "Mezzo";
                else
                    medioOrMezzo = "Medio";
            }
            // The navigator is cast to the rating activity so it can act as the Context for the
            // intent and start it. A navigator of another type throws ClassCastException here.
            RateBookingActivity activity = (RateBookingActivity) model.navigator;

            // This if has no braces, so it guards the whole if/else chain below: an empty order id
            // opens nothing. Both branches build the same intent and differ only in the
            // booking_source extra.
            if(!TextUtils.isEmpty(orderId))
            if(medioOrMezzo.equals("Medio")){

                Intent intent = new Intent(activity, NitroBookingSummaryActivity.class);
                intent.putExtra("order_id",orderId);
                intent.putExtra("booking_source", "MEDIO");
                activity.startActivity(intent);

            } else if(medioOrMezzo.equals("Mezzo")){

                Intent intent = new Intent(activity, NitroBookingSummaryActivity.class);
                intent.putExtra("order_id",orderId);
                intent.putExtra("booking_source", "MEZZO");
                activity.startActivity(intent);

            }
        }
    }
}
