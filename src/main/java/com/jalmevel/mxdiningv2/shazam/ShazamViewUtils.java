/*
 * Small static helpers for views, theme colours and permission calls, each forwarding straight to
 * one platform method.
 */
package com.jalmevel.mxdiningv2.shazam;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.application.zomato.partner.dining.R;

public final class ShazamViewUtils {
    public static final void noop() {
    }

    public static final void clearForeground(ImageView view) {
        // Passing null removes any foreground drawable from the view.
        view.setForeground(null);
    }

    public static final int getGrey500Color(Context context) {
        int color = context.getColor(R.color.sushi_grey_500);
        return color;
    }

    public static final int getDefaultShimmerColor(Context context) {
        int color = context.getColor(R.color.default_shimmer_color);
        return color;
    }

    public static final int checkDeviceStatsPermission(Context context) {
        // Yields PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this one fixed
        // permission.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static final void requestPermissions(Activity activity, String[] permissions) {
        // Request code 9 comes back in the activity's onRequestPermissionsResult to match the
        // reply to this call.
        activity.requestPermissions(permissions, 9);
    }
}
