package com.zomato.library.locations.address.ui.viewholder;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.commons.ZConsumerTracker;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.library.locations.address.ui.AddressShareCallback;
import com.zomato.library.locations.address.ui.UserAddressAdapter;
import com.zomato.library.locations.address.ui.UserAddressMenuListener;
import com.zomato.library.locations.address.ui.UserAddressesActivity;
import com.zomato.library.locations.address.ui.items.UserAddressItem;
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * View holder for one address row. The list item's click listeners are wired once, when the holder
 * is created.
 */
public final class UserAddressViewHolder extends RecyclerView.ViewHolder {
    public UserAddressItem addressItem;
    public final LinearLayout rightContainer;
    public final RelativeLayout rowContainer;
    public final ZListItem listItem;
    public final ZIconFontTextView shareButton;

    public UserAddressViewHolder(View view, UserAddressAdapter.UserAddressAdapterListener userAddressAdapterListener) {
        super(view);
        // Starts null. Nothing in this class assigns it.
        this.addressItem = null;
        this.listItem = (ZListItem) view.findViewById(R.id.zli_user_address);
        this.shareButton = view.findViewById(R.id.btn_share);
        this.rightContainer = (LinearLayout) view.findViewById(R.id.right_container);
        this.rowContainer = view.findViewById(R.id.address_row_parent_container);
        // The holder runs the merged dispatchers' cases for its row itself (the proceed arrow's
        // menu, the share button, the bottom button).
        // Each listener change is followed by refreshView so the list item picks up the new data.
        listItem.data.setProceedOnClickListener(v -> onProceedClicked(v, userAddressAdapterListener));
        listItem.refreshView();
        listItem.data.setShareBtnClickListener(v -> onShareClicked(userAddressAdapterListener));
        listItem.refreshView();
        listItem.data.setBottomButtonClickListener(v -> onBottomButtonClicked(userAddressAdapterListener));
        listItem.refreshView();
    }

    /**
     * The row's menu: the saved address with the row's id gets a popup with the address options and
     * one item per extra action (its id is the action's index). Without a matching saved address
     * nothing shows.
     */
    void onProceedClicked(View view, UserAddressAdapter.UserAddressAdapterListener listener) {
        UserAddressItem item = addressItem;
        if (item == null) {
            return;
        }
        UserAddressesActivity activity = (UserAddressesActivity) listener;
        int id = item.address.getId();
        UserAddress saveAddress = null;
        for (UserAddress address : activity.getUserAddresses()) {
            if (address != null && address.getId() == id) {
                saveAddress = address;
                break;
            }
        }
        if (saveAddress == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(activity, view, Gravity.END);
        popup.inflate(R.menu.account_page_address_options);
        if (item.getActions() != null) {
            for (int i = 0; i < item.getActions().size(); i++) {
                popup.getMenu().add(Menu.NONE, i, Menu.NONE, item.getActions().get(i).getText());
            }
        }
        popup.setOnMenuItemClickListener(new UserAddressMenuListener(activity, saveAddress, item));
        popup.show();
    }

    /** The share button: the tap is tracked, then the address's share link is made and shared. */
    void onShareClicked(UserAddressAdapter.UserAddressAdapterListener listener) {
        UserAddressItem item = addressItem;
        if (item == null) {
            return;
        }
        UserAddressesActivity activity = (UserAddressesActivity) listener;
        int addressId = item.address.getId();
        JumboTables.JumboEventBuilder eventBuilder = ZConsumerTracker.createBaseRequest();
        eventBuilder.eventName = "ShareAddressTapped";
        eventBuilder.fourthValue = LocationSessionHandler.getSessionId();
        eventBuilder.entityId = String.valueOf(addressId);
        eventBuilder.fifthValue = LocationSearchSource.ADDRESS_BOOK.getSource();
        Jumbo.sendEvent(eventBuilder.build());
        activity.getAddressShareHelper().shareAddress(addressId, new AddressShareCallback(activity, addressId));
    }

    /**
     * The bottom button: an action that opens a generic bottom sheet shows it on the address
     * book's fragment manager; other actions, or none, do nothing.
     */
    void onBottomButtonClicked(UserAddressAdapter.UserAddressAdapterListener listener) {
        UserAddressItem item = addressItem;
        if (item == null || item.getButton() == null) {
            return;
        }
        ActionItemData clickAction = item.getButton().getClickAction();
        if (clickAction != null && clickAction.getActionData() instanceof GenericBottomSheetData) {
            UserAddressesActivity activity = (UserAddressesActivity) listener;
            ConsumerGenericBottomSheet.Companion.newInstance((GenericBottomSheetData) clickAction.getActionData())
                    .show(activity.getSupportFragmentManager(), "ConsumerGenericBottomSheet");
        }
    }
}
