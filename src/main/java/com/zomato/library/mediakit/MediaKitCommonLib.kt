/*
 * Turns a Unix timestamp in seconds into a localized phrase giving its age, and rewrites styled
 * text spans as placeholder tokens. timeAgo walks a ladder of thresholds from seconds up to years.
 * At each step it returns either a fixed string resource or a count formatted into one.
 * replaceStyledSpansWithUids edits a copy of the given builder and returns plain text. Both are
 * stateless companion functions exposed to Java as statics.
 */
package com.zomato.library.mediakit

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import kotlin.math.floor

class MediaKitCommonLib {


    companion object {

        /**
         * The epoch is taken in seconds, because it is subtracted from the current millisecond
         * clock divided by 1000. Months count as 30 days and years as 360.
         */
        @JvmStatic
        fun timeAgo(epoch: Long): String {

            val second: Long = 1
            val minute = 60* second
            val hour: Long = 60 * minute
            val day: Long = 24 * hour
            val month: Long = 30 * day

            val now = System.currentTimeMillis() / 1000
            val diff = now - epoch
            var result: String = ""

            // Any difference under 60 seconds, including a negative one from an epoch in the
            // future, yields the "now" string.
            if (diff < 1 * minute) {
                if (diff < 60) {
                    result = ResourceUtils.getString(R.string.now)
                } else {
                    result = ResourceUtils.getFormattedString(R.string.x_seconds, diff)
                }
            } else if (diff < 2 * minute) {
                result = ResourceUtils.getString(R.string.one_minute)
            } else if (diff < 60 * minute) {
                val h = floor((diff / minute).toDouble()).toInt()
                result = ResourceUtils.getStringWithInt(R.string.x_minutes, h)
            } else if (diff < 120 * minute) {
                result = ResourceUtils.getString(R.string.one_hour)
            } else if (diff < 24 * hour) {
                // Integer division already truncates, so 10000 seconds gives 10000 / 3600 = 2 and
                // the x_hours string with 2.
                val h = floor((diff / hour).toDouble()).toInt()
                result = ResourceUtils.getStringWithInt(R.string.x_hours, h)
            } else if (diff < 48 * hour) {
                result = ResourceUtils.getString(R.string.one_day)
            } else if (diff < 7 * day) {
                val h = floor((diff / day).toDouble()).toInt()
                result = ResourceUtils.getStringWithInt(R.string.x_days, h)
            } else if (diff < month) {
                if (diff < 14 * day) {
                    result = ResourceUtils.getString(R.string.one_week)
                } else {
                    // From 14 up to 30 days the count is in whole weeks: 20 days gives 20 / 7 = 2.
                    val h = floor((diff / day / 7).toDouble()).toInt()
                    result = ResourceUtils.getStringWithInt(R.string.x_weeks, h)
                }
            } else if (diff < 12 * month) {
                var h = floor((diff / day / 30).toDouble()).toInt()
                if (h <= 1) {
                    result = ResourceUtils.getString(R.string.one_month)
                } else {
                    result = ResourceUtils.getStringWithInt(R.string.x_months, h)
                }
            } else {
                // This branch is reached from 360 days on. 400 days gives 400 / 30 / 12 = 1 and
                // the one_year string, while 800 days gives 26 / 12 = 2 years.
                var h = floor((diff / day / 30 / 12).toDouble()).toInt()
                if (h <= 1) {
                    result = ResourceUtils.getString(R.string.one_year)
                } else {
                    result = ResourceUtils.getStringWithInt(R.string.x_years, h)
                }
            }

            return result
        }


        /**
         * Returns plain text in which each StyleSpan that is a key of styledSpans is replaced by
         * "{uid:N}", where N is its mapped value. For example, "Hi Bob" with a span over "Bob"
         * mapped to 7 becomes "Hi {uid:7}".
         */
        @JvmStatic
        fun replaceStyledSpansWithUids(htmlTweet: SpannableStringBuilder, styledSpans: HashMap<StyleSpan, Int>): String {
            val spannableCopy = SpannableStringBuilder(htmlTweet)

            // get all style spans
            val spans = spannableCopy.getSpans(0, spannableCopy.length, StyleSpan::class.java)

            val updatedStrings = mutableMapOf<Int?, String>()

            //exit from fun with early return
            if (styledSpans.isEmpty()) {
                return spannableCopy.toString()
            }

            for (span in spans) {
                if (styledSpans.containsKey(span) == true) {
                    val uid = styledSpans[span]
                    val stringInBraces = spannableCopy.subSequence(spannableCopy.getSpanStart(span), spannableCopy.getSpanEnd(span)).toString()
                    // Offsets are read from the copy at each step rather than cached, so they
                    // reflect the shifts caused by earlier replacements in this loop.
                    spannableCopy.replace(
                        spannableCopy.getSpanStart(span),
                        spannableCopy.getSpanEnd(span),
                        "{uid:$uid}")
                    updatedStrings?.put(uid, stringInBraces)
                }
            }

            return spannableCopy?.toString() ?: ""
        }

    }
}
