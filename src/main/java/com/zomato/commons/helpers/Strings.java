package com.zomato.commons.helpers;

import android.text.Html;

import java.util.Random;
import java.util.regex.Pattern;

public final class Strings {
    public static final Random random = new Random();
    /**
     * Matches a run of blank lines with at least two line breaks, plus the spaces around it.
     */
    public static final Pattern doubleNewlinePattern = Pattern.compile("[ ]*[\r\n]+[ \r\n]*[\r\n]+[ ]*");
    public static final Pattern newlinePattern = Pattern.compile("[ ]*[\r\n]+[ ]*");

    static {
        Pattern.compile("[\r\n ]+");
    }

    /**
     * Test the given String for being either {@code null} or blank.
     *
     * @param s String to test.
     * @return {@code true} if the String is {@code null} or contains only whitespace, {@code false} otherwise.
     */
    @Deprecated
    public static boolean isNullOrEmpty(CharSequence s) {
        // Trims first, so "   " also counts as empty.
        return s == null || s.toString().trim().isEmpty();
    }

    /**
     * Returns "" for null or blank input, and also when conversion throws. The double-break
     * pattern must run first; otherwise each break would collapse into a single <br/>. For
     * example, "a \n\n b" becomes "a<br/><br/>b" before HTML parsing.
     */
    public static String htmlToPlainText(String removeTags) {
        String backToString = "";
        try {
            if (!Strings.isNullOrEmpty(removeTags)) {
                removeTags = Strings.doubleNewlinePattern.matcher(removeTags).replaceAll("<br/><br/>");
                removeTags = Strings.newlinePattern.matcher(removeTags).replaceAll("<br/>");
                backToString = Html.fromHtml(removeTags).toString();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return backToString;
    }

    public static class StringDecodingException extends Exception {
        public StringDecodingException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
