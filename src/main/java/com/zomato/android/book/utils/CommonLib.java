/*
 * Builds request parameter maps by adding fixed keys on top of the map from
 * NetworkUtils.getDefaultParams. It also defines a query-string suffix that carries the same
 * source and Android release values as getCommonParams.
 */
package com.zomato.android.book.utils;

import android.os.Build;

import com.zomato.android.book.models.GetBookingHistoryRequest;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.utils.NetworkUtils;

import java.util.HashMap;

public class CommonLib {
    public static final String SOURCE_VERSION_SUFFIX = "&source=android_market&version=" + Build.VERSION.RELEASE;

    public static HashMap getBookingHistoryParams(GetBookingHistoryRequest request) {
        HashMap<String, String> params = NetworkUtils.getDefaultParams();

        // These puts replace any key of the same name already present in the default map.
        params.put("type", "all");
        params.put("requires_user_info", "1");
        params.put("offset", String.valueOf(request.offset));
        params.put("res_id", String.valueOf(request.resId));
        return params;
    }

    public static HashMap getCommonParams() {
        HashMap<String, String> params = NetworkUtils.getDefaultParams();

        // Falls back to an empty string when no app_id preference is stored.
        params.put("uuid", BasePreferencesManager.getString("app_id", ""));
        params.put("source", "android_market");
        params.put("version", Build.VERSION.RELEASE);
        return params;
    }

}
