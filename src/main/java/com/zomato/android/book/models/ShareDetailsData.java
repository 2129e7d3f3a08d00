/*
 * Gson fills three strings: the button's label and two share texts, one of them for social
 * sharing.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the booking summary's share button says and shares.
 */
public class ShareDetailsData implements Serializable {
    @Expose
    @SerializedName("button_text")
    private String buttonText;
    @Expose
    @SerializedName("share_details_info")
    private String shareDetailsInfo;
    /**
     * This is read from its own key, so it can differ from shareDetailsInfo; it is null when
     * absent.
     */
    @Expose
    @SerializedName("share_details_info_social")
    private String shareDetailsInfoForSocial;

    public String getButtonText() {
        return buttonText;
    }

    public String getShareDetailsInfo() {
        return shareDetailsInfo;
    }

    public String getShareDetailsInfoForSocial() {
        return shareDetailsInfoForSocial;
    }
}
