package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The first question of the rating flow (did the diner visit?).
 */
public class PreRatingPopDetails implements Serializable {
    @Expose
    @SerializedName("feedback_description")
    private String feedbackDescription;

    public String getFeedbackDescription() {
        return feedbackDescription;
    }
}
