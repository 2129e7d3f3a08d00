// Stand-in for Google Pay's in-app payments client (India), which no registry serves: the members
// the payments kit calls. No Google Pay app is reachable: it is never ready to pay, and a payment
// request opens nothing, so nothing is paid.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson) {
        return Tasks.forResult(false);
    }

    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) {
    }
}
