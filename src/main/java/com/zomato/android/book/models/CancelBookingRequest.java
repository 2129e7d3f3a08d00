package com.zomato.android.book.models;

/**
 * A cancellation: which booking, the reason picked (or typed) and whose it is.
 */
public class CancelBookingRequest {
    public String orderId;
    public String resId;
    public String reasonId;
    public String reasonText;
    public String userID;
    public boolean isMedioSupport;
}
