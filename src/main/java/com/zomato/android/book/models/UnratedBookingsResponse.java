package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A booking waiting for the diner's rating, or for the seated answer.
 */
public class UnratedBookingsResponse implements Serializable {
    @Expose
    @SerializedName("booking_details")
    private UnratedBookingDetails bookingDetails;
    @Expose
    @SerializedName("user_seated")
    private UserSeated userSeated;

    public UnratedBookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public UserSeated getUserSeated() {
        return userSeated;
    }
}
