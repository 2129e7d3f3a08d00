package com.zomato.ui.android.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The UI kit's shared helpers: the signed-in check, colours sent as hex text, and texts with a
 * styled or clickable part.
 */
public class CommonLib {

    /** A tagged name in a review's text, written as {uid:N} (see MediaKitCommonLib). */
    private static final Pattern TAG = Pattern.compile("\\{uid:(-?\\d{1,9})\\}");

    /** A user is signed in while an access token is stored. */
    public static boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(BasePreferencesManager.getString("zomato_access_token", "").trim());
    }

    /**
     * A colour sent as hex, with or without its "#" ("FF5722" or "#80FF5722"); 0 when it is empty
     * or not a colour, so that callers can fall back to their own.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** prefix followed by link, the link carrying clickSpan. */
    public static CharSequence buildClickableText(String prefix, String link, ClickableSpan clickSpan) {
        return getSpannedText(prefix, link, clickSpan);
    }

    /** text followed by styledText, which alone carries span. */
    public static SpannableString getSpannedText(String text, String styledText, CharacterStyle span) {
        String start = text == null ? "" : text;
        String end = styledText == null ? "" : styledText;
        SpannableString spanned = new SpannableString(start + end);
        if (!end.isEmpty()) {
            spanned.setSpan(span, start.length(), spanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /**
     * A review's text with each {uid:N} replaced by the tag named N in tagMap, in bold. A tag that
     * the map does not name keeps its placeholder.
     */
    public static CharSequence buildTaggedReviewText(String text, Map<Integer, String> tagMap,
                                                     boolean userFeedbackEnabled, Object reviewInteraction) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        Matcher matcher = TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            String name = tagMap == null ? null : tagMap.get(Integer.valueOf(matcher.group(1)));
            if (name == null) {
                continue;
            }
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }
}
