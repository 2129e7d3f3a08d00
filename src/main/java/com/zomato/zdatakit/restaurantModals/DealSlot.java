package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One bookable time of a party size: its time ("HH:mm:ss"), how it is shown, the deals it offers
 * and its state (status: 1 free to book, else full, not offered, or the restaurant's opening or
 * closing time, which the sub text then names).
 */
public class DealSlot implements Serializable {
    public static final int STATUS_AVAILABLE = 1;
    public static final int STATUS_FULL = 2;
    public static final int STATUS_UNAVAILABLE = 3;
    public static final int STATUS_OPENING_TIME = 4;
    public static final int STATUS_CLOSING_TIME = 5;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("display_time")
    @Expose
    private String displayTime;

    @SerializedName("display_sub_text")
    @Expose
    private String displaySubText;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("deal_keys")
    @Expose
    private ArrayList<String> dealKeys;

    /** What a booking of this slot sends to the restaurant's own booking system. */
    @SerializedName("req_params")
    @Expose
    private HashMap<String, String> reqParams;

    public HashMap<String, String> getReqParams() {
        return reqParams;
    }

    public String getTime() {
        return time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getDisplaySubText() {
        return displaySubText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getDealKeys() {
        return dealKeys;
    }

    public boolean isSlotAvailable() {
        return status == STATUS_AVAILABLE;
    }

    public boolean isSlotFull() {
        return status == STATUS_FULL;
    }

    public boolean isSlotUnavailable() {
        return status == STATUS_UNAVAILABLE;
    }

    public boolean isSlotOpeningTime() {
        return status == STATUS_OPENING_TIME;
    }

    public boolean isSlotClosingTime() {
        return status == STATUS_CLOSING_TIME;
    }
}
