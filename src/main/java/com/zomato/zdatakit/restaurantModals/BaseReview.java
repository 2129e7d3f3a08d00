/*
 * Gson fills both fields from a review's JSON, and the class adds no logic beyond plain getters
 * and setters. Being Serializable, a review can be passed whole between components.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** What every review holds: its writer and the tagged words of its text (by tag id). */
public class BaseReview implements Serializable {
    @Expose
    @SerializedName("user")
    private UserCompact user;

    /**
     * A LinkedHashMap keeps the JSON's key order when Gson fills it, so tags come back in the
     * order the server sent them. Gson turns each string key into its Integer tag id.
     */
    @Expose
    @SerializedName("review_tag_map")
    private LinkedHashMap<Integer, String> reviewTagMap;

    public UserCompact getUser() {
        return user;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    public LinkedHashMap<Integer, String> getReviewTagMap() {
        return reviewTagMap;
    }

    public void setReviewTagMap(LinkedHashMap<Integer, String> reviewTagMap) {
        this.reviewTagMap = reviewTagMap;
    }
}
