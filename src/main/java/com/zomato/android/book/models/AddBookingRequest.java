package com.zomato.android.book.models;

import java.util.HashMap;
import java.util.List;

/**
 * A new booking as the check-availability screen fills it: the slot picked (date, time, session,
 * guests, deal, booking option), the diner's details and occasions (0 or 1), the dining
 * preferences picked and the state of the config's toggles.
 */
public class AddBookingRequest {
    public String uid;
    public String orderID;
    public String resId;
    public String date;
    public String time;
    public String sessionId;
    public String guestNumber;
    public String dealId;
    public String mappingName;
    public String optionValue;
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String countryCode;
    public int countryId;
    public String notes;
    public int isBirthday;
    public int isAnniversary;
    public int isFirstTime;
    public int sourceId;
    public boolean isMedio;
    public String trackingSrcId;
    public List<String> diningOptionIds;
    public HashMap<String, Boolean> toggleButtonMap;

    /**
     * Keeps the email trimmed; a null email stays null.
     */
    public void updateEmail(String email) {
        this.email = email != null ? email.trim() : null;
    }

    /**
     * The booking's resId as a number (0 when there is none).
     */
    public int getResID() {
        try {
            return Integer.parseInt(resId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
