/*
 * Gson fills a DateSlot from one entry of an availability answer's date slots. Code can also build
 * one by hand from a date and its cell texts, then mark it selected or give it deals.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bookable date ("yyyy-MM-dd"): whether it is the one selected, the deals it has, the title and
 * subtitle its cell shows and its time slots.
 */
public class DateSlot implements Serializable {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("selected")
    private int selectedFlag;
    @Expose
    @SerializedName("deals")
    private ArrayList<String> dealList;
    @Expose
    @SerializedName("title")
    private String medioTitle;
    @Expose
    @SerializedName("subtitle")
    private String medioSubtitle;
    @Expose
    @SerializedName("slots")
    private ArrayList<DealSlot> dealSlots;

    public DateSlot() {
    }

    /**
     * Builds a slot without deals or times: selectedFlag stays 0, dealSlots stays null because
     * nothing here sets it, and dealList stays null until setDealList is called.
     */
    public DateSlot(String date, String medioTitle, String medioSubtitle) {
        this.date = date;
        this.medioTitle = medioTitle;
        this.medioSubtitle = medioSubtitle;
    }

    public String getDate() {
        return date;
    }

    public int getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(int selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public ArrayList<String> getDealList() {
        return dealList;
    }

    public void setDealList(ArrayList<String> dealList) {
        this.dealList = dealList;
    }

    public String getMedioTitle() {
        return medioTitle;
    }

    public String getMedioSubtitle() {
        return medioSubtitle;
    }

    /**
     * Returns the list held by this slot, not a copy, so changes to it change the slot.
     */
    public ArrayList<DealSlot> getDealSlots() {
        return dealSlots;
    }
}
