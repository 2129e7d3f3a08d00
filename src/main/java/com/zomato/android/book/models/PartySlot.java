package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One party size a restaurant can seat on the chosen date: the times (deal slots) open to it,
 * the deals it qualifies for, and whether it is the size picked before (selected_flag 1).
 */
public class PartySlot implements Serializable {
    @Expose
    @SerializedName("party_size")
    private int partySize;
    @Expose
    @SerializedName("selected_flag")
    private int selectedFlag;
    @Expose
    @SerializedName("deal_list")
    private ArrayList<String> dealList;
    @Expose
    @SerializedName("slots")
    private ArrayList<DealSlot> dealSlots;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("message")
    private String message;
    private Boolean selected;

    /** 1 when the size can be booked; any other status has to call the restaurant. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPartySize() {
        return partySize;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public int getSelectedFlag() {
        return selectedFlag;
    }

    public ArrayList<String> getDealList() {
        return dealList;
    }

    public ArrayList<DealSlot> getDealSlots() {
        return dealSlots;
    }

    public void setDealSlots(ArrayList<DealSlot> dealSlots) {
        this.dealSlots = dealSlots;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
