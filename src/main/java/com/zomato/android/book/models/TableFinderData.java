package com.zomato.android.book.models;

import java.io.Serializable;

/**
 * What the table finder asked for: the date ("dd/MM/yyyy"), the party size and the time picked,
 * or the default time when none was.
 */
public class TableFinderData implements Serializable {
    private String selectedDate;
    private String partySize;
    private String selectedTime;
    private String defaultTime;

    public String getSelectedDate() {
        return selectedDate;
    }

    public String getPartySize() {
        return partySize;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public String getDefaultTime() {
        return defaultTime;
    }
}
