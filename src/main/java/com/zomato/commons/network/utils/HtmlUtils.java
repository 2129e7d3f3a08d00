/*
 * Static Java forms of three one-line helpers, each taking its receiver as the first argument:
 * HTML to Spanned, adding to a StringJoiner, and completing a future with Unit.
 */
package com.zomato.commons.network.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;

public final class HtmlUtils {

    public static Spanned toSpanned(String $this$toSpanned) {
        // Compact mode separates block-level elements with one line break instead of two, and this
        // overload of fromHtml needs API 24 or later.
        return Html.fromHtml($this$toSpanned, Html.FROM_HTML_MODE_COMPACT);
    }

    public static void addItem(StringJoiner $this$addItem, String item) {
        $this$addItem.add(item);
    }

    public static void completeFuture(CompletableFuture<Unit> $this$completeFuture, Unit unit) {
        $this$completeFuture.complete(unit);
    }

}
