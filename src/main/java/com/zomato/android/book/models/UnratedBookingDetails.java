/*
 * Gson model of a booking awaiting a rating, with fields mapped from JSON keys by @SerializedName
 * and marked @Expose. It is Serializable, so RateBookingRepository can read it from a Bundle under
 * booking_details. It exposes read-only getters, turns two integer flags into booleans and returns
 * the order id as a String.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnratedBookingDetails implements Serializable {
    /**
     * 1 means true; any other value, including an absent key that leaves 0, means false.
     */
    @Expose
    @SerializedName("is_blocker")
    private int blocker;
    @Expose
    @SerializedName("is_booking_confirmed")
    private int bookingConfirmed;
    @Expose
    @SerializedName("booking_status")
    private int bookingStatusId;
    @Expose
    @SerializedName("booking_time")
    private String bookingTime;
    @Expose
    @SerializedName("rating_not_visited")
    private RatingDetails notVisitedRatingDetails;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("pre_rating")
    private PreRatingPopDetails preRatingPopDetails;
    @Expose
    @SerializedName("booking_from")
    private String providerName;
    @Expose
    @SerializedName("res_id")
    private int resId;
    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("rating_visited")
    private RatingParentModel visitedRatingDetails;

    public int getBookingStatusId() {
        return this.bookingStatusId;
    }

    public String getBookingTime() {
        return this.bookingTime;
    }

    public RatingDetails getNotVisitedRatingDetails() {
        return this.notVisitedRatingDetails;
    }

    /**
     * Appends the field and an empty string to a new builder; a null orderId yields the text null.
     */
    public String getOrderId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.orderId);
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    public PreRatingPopDetails getPreRatingPopDetails() {
        return this.preRatingPopDetails;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public int getResId() {
        return this.resId;
    }

    public Restaurant getRestaurant() {
        return this.restaurant;
    }

    public int getUserId() {
        return this.userId;
    }

    public RatingParentModel getVisitedRatingDetails() {
        return this.visitedRatingDetails;
    }

    /**
     * True only for exactly 1, so 0 or 2 both give false.
     */
    public boolean isBlocker() {
        return this.blocker == 1;
    }

    public boolean isBookingConfirmed() {
        return this.bookingConfirmed == 1;
    }
}
