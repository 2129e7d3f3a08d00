package com.zomato.android.book.models;

/**
 * A page of a user's bookings at a restaurant, from offset on.
 */
public class GetBookingHistoryRequest {
    public String userID;
    public int resId;
    public int offset;
}
