package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The rating screen for a visited booking: its description and feedback box's text, and one RatingDetails per star rating (the first for one star).
 */
public class RatingParentModel implements Serializable {
    @Expose
    @SerializedName("feedback_description")
    private String feedbackDescription;
    @Expose
    @SerializedName("feedback_placeholder")
    private String feedbackPlaceholder;
    @Expose
    @SerializedName("rating_details")
    private ArrayList<RatingDetails> ratingDetailsArrayList;

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public String getFeedbackPlaceholder() {
        return feedbackPlaceholder;
    }

    public ArrayList<RatingDetails> getRatingDetailsArrayList() {
        return ratingDetailsArrayList;
    }
}
