package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whether a diner was seated for a booking: the booking and restaurant, the seated question, the popup of reasons for not being seated and the message shown after answering.
 */
public class UserSeated implements Serializable {
    @Expose
    @SerializedName("order_id")
    private Integer orderId;
    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;
    @Expose
    @SerializedName("seated_message")
    private String seatedMessage;
    @Expose
    @SerializedName("seated_prompt")
    private SeatedPrompt seatedPrompt;
    @Expose
    @SerializedName("reason_popup")
    private ReasonPopUp reasonPopUp;

    public Integer getOrderId() {
        return orderId;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public String getSeatedMessage() {
        return seatedMessage;
    }

    public SeatedPrompt getSeatedPrompt() {
        return seatedPrompt;
    }

    public ReasonPopUp getReasonPopUp() {
        return reasonPopUp;
    }

    /**
     * The seated question and its answer buttons (yes first, then no).
     */
    public static class SeatedPrompt implements Serializable {
        @Expose
        @SerializedName("feedback_description")
        private String feedbackDescription;
        @Expose
        @SerializedName("feedback_buttons")
        private List<FeedbackButton> feedbackButtons;

        public String getFeedbackDescription() {
            return feedbackDescription;
        }

        public List<FeedbackButton> getFeedbackButtons() {
            return feedbackButtons;
        }
    }
}
