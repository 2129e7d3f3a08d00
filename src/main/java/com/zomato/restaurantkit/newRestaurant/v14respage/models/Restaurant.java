package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * A restaurant as the restaurant calls and the recently viewed cache carry it: its short form, and
 * why it is suggested to the user who is choosing one to review.
 */
public class Restaurant extends RestaurantCompact {

    @Expose
    @SerializedName("suggestion_reason")
    private String suggestionReason;

    public String getSuggestionReason() {
        return suggestionReason;
    }

    public void setSuggestionReason(String suggestionReason) {
        this.suggestionReason = suggestionReason;
    }
}
