package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a new or modified booking: the booking as the server stored it.
 */
public class AddBookingResponse extends BookingBaseResponse {
    @Expose
    @SerializedName("booking_details")
    private BookingDetails bookingDetails;

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private AddBookingResponse response;

        public AddBookingResponse getResponse() {
            return response;
        }
    }
}
