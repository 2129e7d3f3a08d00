// Stand-in for Amazon Pay's SDK (com.amazon.apay.hardened), which no registry serves: the error a
// result carries. The stand-in's browser screen always answers with one (no Amazon Pay service is
// reachable, so nothing is linked or paid).
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayError {
    static final String EXTRA = "APAY_ERROR";
    static final String EXTRA_CODE = "APAY_ERROR_CODE";

    private final String message;
    private final String code;

    APayError(String message, String code) {
        this.message = message;
        this.code = code;
    }

    /** The error in a result, or null when the result has none. */
    public static APayError fromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA);
        return message == null ? null : new APayError(message, intent.getStringExtra(EXTRA_CODE));
    }

    public String getMessage() {
        return message;
    }

    /** The error's code, when the result gives one. */
    public String getCode() {
        return code;
    }
}
