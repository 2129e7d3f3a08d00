package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer to an availability check; it is cached per date as JSON and read back as this type.
 * It carries the bookable dates and, for the date asked about, the party sizes with their times.
 */
public class CheckAvailabilityResponse extends BookingBaseResponse {
    @Expose
    @SerializedName("date_slots")
    private ArrayList<DateSlot> dateSlots;
    @Expose
    @SerializedName("party_slots")
    private ArrayList<PartySlot> partySlots;

    public ArrayList<DateSlot> getDateSlots() {
        return dateSlots;
    }

    public ArrayList<PartySlot> getPartySlots() {
        return partySlots;
    }
}
