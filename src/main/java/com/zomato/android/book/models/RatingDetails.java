package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the rating screen asks for one rating (or for a booking the diner did not visit): the question, the reasons offered, whether several may be picked, and the feedback box's text.
 */
public class RatingDetails implements Serializable {
    @Expose
    @SerializedName("rating_feedback_question")
    private String ratingFeedbackQuestion;
    @Expose
    @SerializedName("feedback_description")
    private String feedbackDescription;
    @Expose
    @SerializedName("feedback_placeholder")
    private String feedbackPlaceholder;
    @Expose
    @SerializedName("multiple_selection")
    private boolean multipleSelection;
    @Expose
    @SerializedName("feedback_reasons")
    private ArrayList<FeedbackReasons> feedbackReasons;

    public String getRatingFeedbackQuestion() {
        return ratingFeedbackQuestion;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public String getFeedbackPlaceholder() {
        return feedbackPlaceholder;
    }

    public boolean getMultipleSelection() {
        return multipleSelection;
    }

    public ArrayList<FeedbackReasons> getFeedbackReasons() {
        return feedbackReasons;
    }
}
