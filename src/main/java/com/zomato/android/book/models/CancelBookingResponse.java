/*
 * Maps a cancellation answer: BookingBaseResponse supplies the status and message, this class adds
 * the booking under booking_details, and Container unwraps the outer "response" key.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a cancellation: the booking with its new status.
 */
public class CancelBookingResponse extends BookingBaseResponse {
    @Expose
    @SerializedName("booking_details")
    private BookingDetails bookingDetails;

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    /**
     * getResponse() is null when the body has no response key.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private CancelBookingResponse response;

        public CancelBookingResponse getResponse() {
            return response;
        }
    }
}
