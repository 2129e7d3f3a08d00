package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A restaurant's rating as users gave it; its colour is a hex string ("#3F7E00"). */
public class UserRating implements Serializable {
    @Expose
    @SerializedName("rating_color")
    private String ratingColor;

    /** The users' ratings taken together, 0 when there are none. */
    @Expose
    @SerializedName("aggregate_rating")
    private double aggregateRating;

    public String getRatingColor() {
        return ratingColor;
    }

    public double getAggregateRating() {
        return aggregateRating;
    }
}
