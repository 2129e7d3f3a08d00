/*
 * Handles clicks in a saved address's popup menu. Edit starts a new location session, tracks the
 * edit, and opens either the address form or the location search, depending on a stored flag.
 * Delete shows a confirmation dialog and leaves the actual deletion to
 * AddressDeleteDialogListener. Any other item id is treated as the index of one of the row's extra
 * actions. For those, only an action whose data is generic bottom-sheet data shows anything.
 */
package com.zomato.library.locations.address.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.commons.ZConsumerTracker;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.locations.address.activity.AddressFormActivity;
import com.zomato.library.locations.address.init.AddressFormInitModel;
import com.zomato.library.locations.address.init.AddressFormSource;
import com.zomato.library.locations.address.ui.items.UserAddressItem;
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet;
import com.zomato.library.locations.search.ConsumerLocationSearchActivity;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction;

import java.util.UUID;

public final class UserAddressMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UserAddressesActivity activity;
    /**
     * This is the saved address found by id in the activity's address list, not necessarily the
     * item's own address object. Edit and delete both act on it.
     */
    public final UserAddress address;
    /**
     * The item supplies the extra actions list whose indexes became the menu item ids.
     */
    public final UserAddressItem addressItem;

    public UserAddressMenuListener(UserAddressesActivity activity, UserAddress address, UserAddressItem userAddressItem) {
        this.activity = activity;
        this.address = address;
        this.addressItem = userAddressItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            // start a fresh location session
            LocationSessionHandler.sessionId = UUID.randomUUID().toString();
            // The id is read back after it is reset, so the session event and the edit event share
            // it.
            String sessionId = LocationSessionHandler.Companion.getSessionId();
            LocationSearchSource source = LocationSearchSource.ADDRESS_BOOK;
            JumboTables.JumboEventBuilder jumboEventBuilder = ZConsumerTracker.createLocationRequest();
            jumboEventBuilder.eventName = "AddressBookCreateSession";
            jumboEventBuilder.fourthValue = sessionId;
            jumboEventBuilder.setVar(13, source.getSource());
            Jumbo.sendEvent(jumboEventBuilder.build());
            ZConsumerTracker.trackSavedLocationEdit(ZomatoLocationDataMapper.Companion.toZomatoLocation(address),
                    sessionId, source.getSource());

            // The flag is read on every click. When it is absent, the default false sends the user
            // to location search.
            boolean isAddAddressV3Enabled = BasePreferencesManager.getBoolean("is_add_address_v3_enabled", false);
            if (isAddAddressV3Enabled) {
                // The form is opened with an empty initial-values map and the address id, so the
                // form works from the id rather than from this address object.
                AddressFormInitModel model
                        = new AddressFormInitModel(java.util.Collections.emptyMap(), address.getId(), AddressFormSource.ADDRESS_BOOK);
                // The activity's request codes separate the form's result from the location
                // search's result when they come back to the activity.
                AddressFormActivity.Companion.start(activity, model, activity.addressFormRequestCode);
            }
            else {
                // launch location search flow with pre-populated source and user address object
                ConsumerLocationSearchActivity.Launcher.startForResult(activity,
                        new LocationSearchActivityStarterConfig(
                                address,
                                null, source, null, false),
                        activity.locationSearchRequestCode);
            }
        } else if (id == R.id.action_delete) {
            // No deletion happens here. The address is deleted only if the dialog's positive
            // button calls AddressDeleteDialogListener.onPositiveClick.
            ZCustomDialog.AlertDialogBuilder dialogBuilder = new ZCustomDialog.AlertDialogBuilder(activity);
            dialogBuilder.message = ResourceUtils.getString(R.string.address_delete_ask);
            dialogBuilder.positiveButtonText = ResourceUtils.getString(R.string.yes);
            dialogBuilder.negativeButtonText = ResourceUtils.getString(R.string.no);
            dialogBuilder.dialogClickListener = new AddressDeleteDialogListener(activity, address);
            ZCustomDialog dialog = dialogBuilder.show();
            // Back or an outside tap closes the dialog without deleting, the same as tapping no.
            dialog.setCancelable(true);
        } else {
            // Extra actions were added to the popup with item id equal to their list index. For
            // example, with two actions, tapping the second gives id 1, which selects
            // getActions().get(1).
            if (addressItem.getActions() != null) {
                // An id at or past the list size falls through with no effect.
                if (id < addressItem.getActions().size()) {
                    ButtonData buttonData = addressItem.getActions().get(id);
                    if (buttonData != null) {
                        if (buttonData.getClickAction() != null) {
                            if (buttonData.getClickAction().getActionData() != null
                                    && buttonData.getClickAction().getActionData() instanceof DeliveryInstructionAction) {
                                DeliveryInstructionAction data = (DeliveryInstructionAction) buttonData.getClickAction().getActionData();

                            } else if (buttonData.getClickAction().getActionData() instanceof GenericBottomSheetData) {
                                // The sheet is shown on the activity's fragment manager under a
                                // fixed tag.
                                GenericBottomSheetData data = (GenericBottomSheetData) buttonData.getClickAction().getActionData();
                                ConsumerGenericBottomSheet.Companion.newInstance(data).show(activity.getSupportFragmentManager(), "ConsumerGenericBottomSheet");
                            }
                        }
                    }
                }
            }
        }
        // Returning false reports the click as not consumed after any branch has run.
        return false;
    }
}
