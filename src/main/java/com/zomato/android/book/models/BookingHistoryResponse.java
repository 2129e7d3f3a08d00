package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A user's bookings, or the polled status of the bookings asked for.
 */
public class BookingHistoryResponse extends BookingBaseResponse {
    @Expose
    @SerializedName("bookings")
    private ArrayList<BookingDetails> bookings;

    public ArrayList<BookingDetails> getBookings() {
        return bookings;
    }
}
