package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One reason a diner can give with a rating; normal reasons can be picked together, the others stand alone.
 */
public class FeedbackReasons implements Serializable {
    @Expose
    @SerializedName("reason_id")
    private Integer reasonId;
    @Expose
    @SerializedName("reason_description")
    private String reasonDescription;
    @Expose
    @SerializedName("is_reason_type_normal")
    private boolean reasonTypeNormal;

    public Integer getReasonId() {
        return reasonId;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public boolean isReasonTypeNormal() {
        return reasonTypeNormal;
    }
}
