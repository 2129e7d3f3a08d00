package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer to a dining preference question (e.g. "Window"), by its id.
 */
public class DiningOption implements Serializable {
    @Expose
    @SerializedName("option_id")
    private int optionId;
    @Expose
    @SerializedName("display_text")
    private String displayText;

    public int getOptionId() {
        return optionId;
    }

    public String getDisplayText() {
        return displayText;
    }
}
