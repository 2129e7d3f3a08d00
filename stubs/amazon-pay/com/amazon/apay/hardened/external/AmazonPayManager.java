// Stand-in for Amazon Pay's SDK (com.amazon.apay.hardened), which no registry serves: the intents
// that would open Amazon Pay to link an account or to pay. Both open the stand-in's browser screen,
// which answers with an error at once: no Amazon Pay service is reachable, so nothing is linked or
// paid.
package com.amazon.apay.hardened.external;

import android.content.Intent;

import com.amazon.apay.hardened.activity.APayBrowserActivity;
import com.amazon.apay.hardened.external.model.APayRequestContext;

public final class AmazonPayManager {
    private AmazonPayManager() {
    }

    public static Intent getAuthorizationIntent(APayRequestContext context, String codeChallenge) {
        return new Intent(context.getActivity(), APayBrowserActivity.class);
    }

    public static Intent getChargeIntent(APayRequestContext context, String payUrl) {
        return new Intent(context.getActivity(), APayBrowserActivity.class);
    }
}
