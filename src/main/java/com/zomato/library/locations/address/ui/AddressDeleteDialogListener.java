/*
 * Confirms deletion of one saved address from the address book after the user taps yes in the
 * confirmation dialog built by UserAddressMenuListener. A positive click dismisses the dialog,
 * starts a new location session, and sends a session-creation event and a delete event that share
 * that session id. It then shows the activity's progress overlay and sends the delete request. A
 * negative click only cancels the dialog.
 */
package com.zomato.library.locations.address.ui;

import android.view.View;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.commons.ZConsumerTracker;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.UUID;

public final class AddressDeleteDialogListener implements ZCustomDialog.DialogCallback {

    /**
     * The activity is used only to find the progress container. The address supplies both the
     * tracked location and the id to delete.
     */
    public final UserAddressesActivity activity;
    public final UserAddress address;

    public AddressDeleteDialogListener(UserAddressesActivity activity, UserAddress address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onPositiveClick(ZCustomDialog dialog) {
        dialog.dismiss();
        // start a fresh location session
        LocationSessionHandler.sessionId = UUID.randomUUID().toString();
        // The id is read back after it is reset, so both events below carry the new session's id.
        String sessionId = LocationSessionHandler.Companion.getSessionId();
        LocationSearchSource source = LocationSearchSource.ADDRESS_BOOK;
        JumboTables.JumboEventBuilder jumboEventBuilder = ZConsumerTracker.createLocationRequest();
        jumboEventBuilder.eventName = "AddressBookCreateSession";
        jumboEventBuilder.fourthValue = sessionId;
        // The address-book source string goes into variable slot 13 of the session event.
        jumboEventBuilder.setVar(13, source.getSource());
        Jumbo.sendEvent(jumboEventBuilder.build());
        // The address is mapped to a location object for this tracking call only. The delete
        // request uses its id alone.
        ZConsumerTracker.trackSavedLocationDelete(ZomatoLocationDataMapper.Companion.toZomatoLocation(address),
                sessionId, source.getSource());
        // The overlay is dimmed to half opacity and shown before the request is sent. Hiding it
        // again happens outside this listener.
        activity.findViewById(R.id.progress_container).setAlpha(0.5F);
        activity.findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        // The delete runs through the upload manager singleton, and this listener never receives
        // its result.
        RestaurantUploadManager.getInstance().deleteAddress(address.getId(), "");
    }

    @Override
    public final void onNegativeClick(ZCustomDialog dialog) {
        // Nothing is tracked or deleted on this path.
        dialog.cancel();
    }
}
