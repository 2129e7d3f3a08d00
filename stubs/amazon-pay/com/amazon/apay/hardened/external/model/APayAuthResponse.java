// Stand-in for Amazon Pay's SDK (com.amazon.apay.hardened), which no registry serves: the answer to
// an account-linking request. The stand-in never grants one (see APayError).
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayAuthResponse {
    public enum Status { GRANTED, DENIED, FAILED }

    static final String EXTRA_STATUS = "APAY_AUTH_STATUS";

    private final Status status;

    private APayAuthResponse(Status status) {
        this.status = status;
    }

    /** The linking answer in a result, or null when the result has none. */
    public static APayAuthResponse fromIntent(Intent intent) {
        String status = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        return status == null ? null : new APayAuthResponse(Status.valueOf(status));
    }

    public Status getStatus() {
        return status;
    }

    /** The authorization code of a granted link; the stand-in grants none, so there is none. */
    public String getAuthCode() {
        return null;
    }
}
