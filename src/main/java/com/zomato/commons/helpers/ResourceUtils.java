/*
 * Static shortcuts that look up colours, strings, dimensions, drawables and theme attributes
 * through one Context held in a static field. Only getColor2 checks that field and returns 0 when
 * it is null; the other lookups use it directly, so it must be set first. Methods without a number
 * suffix forward to the numbered ones and add nothing.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.network.NetworkConfigHolder;

public class ResourceUtils {

    /**
     * Assigned by outside code; it is the only context used for lookups here.
     */
    public static Context context;

    public static int getThemeColor(int id) {
        // obtainStyledAttributes takes an array, so the single attribute sits at index 0.
        int[] attrs = {id};
        TypedArray ta;
        try {
            ta = context.obtainStyledAttributes(attrs);
        } catch (Throwable throwable) {
            if (NetworkConfigHolder.communicator != null) {
                NetworkConfigHolder.communicator.logError();
            }
            ta = context.obtainStyledAttributes(attrs);
        }
        // Black is returned when the current theme does not resolve the attribute to a colour.
        int color = getColor2(android.R.color.black);
        color = ta.getColor(0, color);
        // The TypedArray is recycled before returning and must not be read afterwards.
        ta.recycle();
        return color;
    }

    public static int getColor2(int id) {
        if (context == null) return 0;
        // The one-argument Resources.getColor resolves the colour without applying a theme.
        return context.getResources().getColor(id);
    }

    public static String getString3(int id) {
        return context.getResources().getString(id);
    }

    public static String getStringWithInt(int id, int value) {
        return context.getResources().getString(id, value);
    }

    public static float getFloatValue(int id) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(id, typedValue, true);
        // The resource must hold a float; getFloat reads its raw data as a float.
        return typedValue.getFloat();
    }

    public static float getDimension3(int id) {
        return context.getResources().getDimension(id);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return context.getResources().getDisplayMetrics();
    }

    public static int getDimensionPixelOffset2(int id) {
        // Truncates the pixel value; for example, 10.7 px becomes 10.
        return context.getResources().getDimensionPixelOffset(id);
    }

    public static int getDimensionPixelSize3(int id) {
        // Rounds the pixel value and returns at least 1 for a nonzero dimension; for example, 10.7
        // px becomes 11.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return context.getDrawable(id);
    }

    public static String getFormattedString(int id, Object... objs) {
        return context.getResources().getString(id, objs);
    }

    public static int getColorWithAlpha(float alpha) {
        // Alpha is a fraction from 0 to 1, scaled to 0–255; for example, 0.5 gives (int) 127.5 =
        // 127. ColorUtils rejects results outside 0–255, so alpha outside 0–1 is an error.
        return ColorUtils.setAlphaComponent(context.getResources().getColor(R.color.sushi_black), (int) (255 * alpha));
    }

    public static int getColor(int id) {
        return getColor2(id);
    }

    public static String getString(int id) {
        return getString3(id);
    }

    public static String getString(int id, Object... objs) {
        return getFormattedString(id, objs);
    }

    public static float getDimension(int id) {
        return getDimension3(id);
    }

    public static int getDimensionPixelOffset(int id) {
        return getDimensionPixelOffset2(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimensionPixelSize3(id);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    public static Context getContext() {
        return context;
    }
}
