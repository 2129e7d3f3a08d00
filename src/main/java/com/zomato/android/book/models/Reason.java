package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reason a diner was not seated, with what picking it shows.
 */
public class Reason implements Serializable {
    @Expose
    @SerializedName("reason_id")
    private Integer reasonId;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("response")
    private Response response;

    public Integer getReasonId() {
        return reasonId;
    }

    public String getDescription() {
        return description;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * What the seated flow shows once a reason is picked: the confirmation copy, its description and the button's description and text.
     */
    public static class Response implements Serializable {
        @Expose
        @SerializedName("copy")
        private String copy;
        @Expose
        @SerializedName("sub_description")
        private String subDescription;
        @Expose
        @SerializedName("button_description")
        private String buttonDescription;
        @Expose
        @SerializedName("button_text")
        private String buttonText;

        public String getCopy() {
            return copy;
        }

        public String getSubDescription() {
            return subDescription;
        }

        public String getButtonDescription() {
            return buttonDescription;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
