/*
 * A list-row model for one saved address, holding the address and its layout settings: spacing,
 * expanded state, share-button visibility and tooltip visibility. The action list and the bottom
 * button are not stored on the item. They are read from the address on every call.
 */
package com.zomato.library.locations.address.ui.items;

import com.application.zomato.partner.dining.R;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.util.List;

public class UserAddressItem extends CustomRecyclerViewData {
    public final UserAddress address;
    /**
     * Spacing can be changed after construction. Edge spacing is fixed. Both start at the base
     * spacing dimension.
     */
    public int spacing;
    public final int edgeSpacing;
    public boolean expanded;
    public final boolean showShareButton;
    // Cleared while the info row shows its tooltip under this row's share button.
    public boolean showTooltip = true;

    public UserAddressItem(UserAddress address, boolean expanded, boolean showSharing) {
        this.spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base);
        this.edgeSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base);
        this.address = address;
        // Row view type 0 in the recycler data.
        this.type = 0;
        this.expanded = expanded;
        this.showShareButton = showSharing;
    }

    /**
     * Returns the address's own list, which can be null. The menu listener and the view holder
     * both null-check it.
     */
    public final List<ButtonData> getActions() {
        return address.getActionsList();
    }
    public final ButtonData getButton() {
        return address.getButtonData();
    }
}
