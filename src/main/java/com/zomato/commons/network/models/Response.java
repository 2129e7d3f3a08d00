/*
 * Gson model holding a reply's status and message strings, and only status has a getter.
 */
package com.zomato.commons.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Getter for status
     *
     * @return status
     */
    public final String getStatus() {
        return status;
    }

}
