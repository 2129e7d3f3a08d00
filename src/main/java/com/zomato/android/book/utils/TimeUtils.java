package com.zomato.android.book.utils;

import com.zomato.commons.logging.CrashlyticsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each call builds its own SimpleDateFormat in the device default locale, so month and AM/PM names
 * follow that locale.
 */
public class TimeUtils {

    /**
     * Formats date using the given pattern
     *
     * @param formatPattern SimpleDateFormat style date format string pattern e.g "yyyy-MM-dd HH:mm:ss"
     * @param date          The Date object to be formatted
     * @return The formatted time string, or an empty string if formatting fails
     */
    public static String formatDate(String formatPattern, Date date) {
        SimpleDateFormat formatter;
        String so;
        // Any failure, such as an invalid pattern or a null date, is recorded and turned into "".
        try {
            formatter = new SimpleDateFormat(formatPattern, Locale.getDefault());
            so = formatter.format(date);
            return so;
        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }
        return "";
    }

    /**
     * Parse a string date
     *
     * @param formatPattern SimpleDateFormat style date format string pattern e.g "yyyy-MM-dd HH:mm:ss"
     * @param strDate       String time value
     * @return The parsed Date, or null if parsing fails
     */
    public static Date parseDate(String formatPattern, String strDate) {
        // Callers must check for null. Unparseable text, a bad pattern and null input are all
        // recorded rather than thrown.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
            return sdf.parse(strDate);
        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }
        return null;
    }
}
