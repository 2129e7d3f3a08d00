/*
 * Text helpers for booking screens. removeLastWord and getLastWord split a trimmed string at its
 * last space. getFormattedBookingTime parses a booking's raw date-time and renders it through a
 * localized string resource, using TimeUtils.formatDate for the date part and the time part.
 */
package com.zomato.android.book.utils;

import android.text.TextUtils;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.CrashlyticsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelperUtils {

    /**
     * Example: "  Table for two " trims to "Table for two" and returns "Table for". A single word
     * such as "Table" has no space and comes back unchanged.
     */
    public static String removeLastWord(String str) {
        str = str.trim();
        if (!TextUtils.isEmpty(str)) {
            int index = str.lastIndexOf(' ');
            if (index != -1) {
                // The second trim drops extra spaces before the cut, so "a  b" gives "a".
                str = str.substring(0, index).trim();
            }
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Returns an empty string for null details, a missing booking time, or a value that does not
     * parse as yyyy-MM-dd HH:mm:ss. Parse failures are reported to Crashlytics rather than thrown.
     */
    public static String getFormattedBookingTime(BookingDetails bookingDetails) {
        String dateString = "";
        if (bookingDetails == null) {
            return dateString;
        }

        String dateReceived;
        if (bookingDetails.getBookingTime() != null) {
            dateReceived = bookingDetails.getBookingTime().getRawDateTime();
        } else {
            dateReceived = "";
        }
        // Parsing uses the default locale and time zone. The same Date then feeds both the long
        // date part and the 12-hour time part.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date is = dateFormat.parse(dateReceived);
            dateString = ResourceUtils.getFormattedString(R.string.book_kit_time_at,
                    TimeUtils.formatDate("MMMM dd, yyyy", is), TimeUtils.formatDate("hh:mm a", is));
        } catch (ParseException e) {
            CrashlyticsHelper.recordException(e);
        }
        return dateString;
    }

    /**
     * Unlike removeLastWord, a string with no space yields an empty string rather than the word
     * itself: "Table" gives "", and "Table for two" gives "two".
     */
    public static String getLastWord(String str) {
        str = str.trim();
        if (!TextUtils.isEmpty(str)) {
            int index = str.lastIndexOf(' ');
            if (index != -1) {
                str = str.substring(index+1).trim();
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        return str;
    }
}
