package com.zomato.android.book.models;

import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType;

/**
 * An availability check. The call type says which part of the screen asked (dates, guests,
 * sessions or times) and so which fields are set.
 */
public class CheckAvailabilityRequest {
    public final CheckAvailabilityCallType callType;
    public String resId;
    public String orderId;
    public String date;
    public String time;
    public String sessionId;
    public String guestNumber;
    public String mappingName;
    public String optionValue;
    public String reqParams;
    public String trackingSrcId;

    public CheckAvailabilityRequest(CheckAvailabilityCallType callType) {
        this.callType = callType;
    }
}
