/*
 * Background task that looks up the dining base URL and the network client. Any exception in that
 * block is recorded through CrashlyticsHelper, and the task then returns null.
 */
package com.zomato.library.locations.address.network;

import android.os.AsyncTask;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.commons.network.utils.NetworkUtils;

public class UpdateAddresses extends AsyncTask<Void, Void, Void> {
    @Override // android.os.AsyncTask
    public Void doInBackground(Void... voidArr) {
        try {
            MxDiningHelper.getBaseUrl();
            NetworkUtils.getNetworkClient();
            throw null;
        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
            return null;
        }
    }
}
