package com.zomato.android.book.models;

/**
 * A change to an existing booking: the same fields as a new one, for the booking's order id.
 */
public class ModifyBookingRequest extends AddBookingRequest {
    public String bookingOrderId;
}
