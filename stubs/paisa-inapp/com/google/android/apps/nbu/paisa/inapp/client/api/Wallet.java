// Stand-in for Google Pay's in-app payments entry point (India), which no registry serves: hands
// out the one client (see PaymentsClient).
package com.google.android.apps.nbu.paisa.inapp.client.api;

public final class Wallet {
    private static final PaymentsClient CLIENT = new PaymentsClient();

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient() {
        return CLIENT;
    }
}
