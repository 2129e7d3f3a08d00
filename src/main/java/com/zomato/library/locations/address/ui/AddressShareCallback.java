/*
 * Handles the result of the share-link request started by the address row's share button. Both
 * outcomes are tracked against the address id. A failure shows a retry toast. A success turns off
 * the address-sharing info preference and opens the system share flow with the server's message.
 * All UI work is skipped once the activity is finishing or destroyed.
 */
package com.zomato.library.locations.address.ui;

import android.widget.Toast;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.commons.ZConsumerTracker;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.zcommons.utils.LegacyUtils;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ResponseCallback;
import com.zomato.library.locations.useraddress.AddressShareResponse;

public final class AddressShareCallback implements ResponseCallback<AddressShareResponse> {

    /**
     * Holds the shared address's id. It is sent as a string in the result events.
     */
    public final int requestId;
    public final UserAddressesActivity activity;

    public AddressShareCallback(UserAddressesActivity activity, int shareAddressId) {
        this.activity = activity;
        requestId = shareAddressId;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A null throwable skips tracking, but the toast still shows.
        if (throwable != null) {
            ZConsumerTracker.trackShareAddressResult(Integer.toString(requestId),
                        LocationSearchSource.ADDRESS_BOOK.getSource(), throwable.getMessage());
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onSuccess(AddressShareResponse addressShareResponse) {
        // A null error message marks this result event as a success.
        ZConsumerTracker.trackShareAddressResult(Integer.toString(requestId),
                LocationSearchSource.ADDRESS_BOOK.getSource(), null);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The flag is cleared only when the activity is still alive, inside the same guard as
            // the share.
            BasePreferencesManager.putBoolean("address_sharing_info_enabled", false);
            LegacyUtils.shareText(activity, addressShareResponse.getSharingMsg(), "", null);
        }
    }
}
