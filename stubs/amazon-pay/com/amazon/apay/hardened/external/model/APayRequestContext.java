// Stand-in for Amazon Pay's SDK (com.amazon.apay.hardened), which no registry serves: a request's
// context (the activity, the merchant's client id, the custom tab it would open), as the kit builds it.
package com.amazon.apay.hardened.external.model;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsIntent;

public final class APayRequestContext {
    private final Activity activity;
    private final String clientId;
    private final CustomTabsIntent customTabsIntent;

    private APayRequestContext(Activity activity, String clientId, CustomTabsIntent customTabsIntent) {
        this.activity = activity;
        this.clientId = clientId;
        this.customTabsIntent = customTabsIntent;
    }

    public static APayRequestContext create(Activity activity, String clientId, CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(activity, clientId, customTabsIntent);
    }

    public Activity getActivity() {
        return activity;
    }
}
