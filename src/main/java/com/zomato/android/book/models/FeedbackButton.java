package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer button of the seated prompt ("Yes, seated" or "No").
 */
public class FeedbackButton implements Serializable {
    @Expose
    @SerializedName("button_text")
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }
}
