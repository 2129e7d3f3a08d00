package com.zomato.android.book.data;

import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Deal;
import com.zomato.android.book.models.PartySlot;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import com.zomato.android.book.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * What the booking screens share while a booking is made: the dates that can be booked, the deal
 * slot picked, the deals on offer, the party sizes and how far ahead a booking can be.
 */
public class BookDataManager {
    private static BookDataManager instance;

    public ArrayList<DateSlot> dateSlot;
    public DealSlot selectedDealSlot;
    public ArrayList<Deal> bookingDeal;
    public int minPartySize;
    public int maxPartySize;
    /** How many days ahead the restaurant takes bookings. */
    public int maxAdvanceDays;

    /**
     * One bookable party size for each size the restaurant seats, from minPartySize to
     * maxPartySize.
     */
    public ArrayList<PartySlot> getPartySlots() {
        ArrayList<PartySlot> slots = new ArrayList<>();
        for (int size = minPartySize; size <= maxPartySize; size++) {
            PartySlot slot = new PartySlot();
            slot.setPartySize(size);
            slot.setStatus(1);
            slots.add(slot);
        }
        return slots;
    }

    /**
     * Sets how far ahead bookings go, and with it the bookable dates: today and the days after
     * it, maxAdvanceDays in all, each titled by its weekday and day ("Mon", "16 Dec").
     */
    public void setMaxAdvanceDays(int maxAdvanceDays) {
        this.maxAdvanceDays = maxAdvanceDays;
        ArrayList<DateSlot> dates = new ArrayList<>(Math.max(maxAdvanceDays, 0));
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < maxAdvanceDays; i++) {
            Date day = calendar.getTime();
            dates.add(new DateSlot(TimeUtils.formatDate("yyyy-MM-dd", day), TimeUtils.formatDate("EEE", day), TimeUtils.formatDate("dd MMM", day)));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        dateSlot = dates;
    }

    public static synchronized BookDataManager getInstance() {
        if (instance == null) {
            instance = new BookDataManager();
        }
        return instance;
    }
}
