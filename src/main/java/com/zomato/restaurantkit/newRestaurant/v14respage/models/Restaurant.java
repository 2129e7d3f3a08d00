package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * A restaurant as the restaurant calls and the recently viewed cache carry it: its short form, and
 * why it is suggested to the user who is choosing one to review, and whether it is open to
 * reviews (its status, opening soon, closed for now).
 */
public class Restaurant extends RestaurantCompact {

    @Expose
    @SerializedName("suggestion_reason")
    private String suggestionReason;

    /** 1 for a restaurant that is open for business. */
    @Expose
    @SerializedName("status_id")
    private int statusId;

    @Expose
    @SerializedName("opening_soon")
    private boolean openingSoon;

    @Expose
    @SerializedName("temp_closed_flag")
    private boolean tempClosedFlag;

    public int getStatusId() {
        return statusId;
    }

    public boolean isOpeningSoon() {
        return openingSoon;
    }

    public boolean isTempClosedFlag() {
        return tempClosedFlag;
    }

    public String getSuggestionReason() {
        return suggestionReason;
    }

    public void setSuggestionReason(String suggestionReason) {
        this.suggestionReason = suggestionReason;
    }
}
