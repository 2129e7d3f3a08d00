/*
 * Builds the address list's "add an address" footer row. It gives the container and the action
 * view rounded white backgrounds with the base spacing as the corner radius. A tap on the action
 * view opens the add-address flow through the adapter listener.
 */
package com.zomato.library.locations.address.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.library.locations.address.ui.UserAddressesActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.locations.address.ui.UserAddressAdapter;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;

public final class AddAddressFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type value for this footer row.
     */
    public static final int footerType = 0;

    /**
     * The listener must be a UserAddressesActivity. The tap handler casts it, and any other
     * listener type fails with a ClassCastException on the first tap.
     */
    public AddAddressFooterViewHolder(View view, UserAddressAdapter.UserAddressAdapterListener userAddressAdapterListener) {
        super(view);
        LinearLayout linearLayout = view.findViewById(R.id.address_recycleview_footer_container);
        ZActionView zAvView = view.findViewById(R.id.zav_add_an_address);
        int containerColor = ResourceUtils.getColor(R.color.sushi_white);
        // The container and the action view get identical corner radius and color, so their
        // backgrounds match.
        AtomicViewUtils.setCornerBackground(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), containerColor, linearLayout);
        int actionViewColor = ResourceUtils.getColor(R.color.sushi_white);
        AtomicViewUtils.setCornerBackground(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), actionViewColor, zAvView);
        // This is the same view as zAvView, looked up again by id.
        // A tap opens the address form (the merged DispatchingClickListener's last case).
        view.findViewById(R.id.zav_add_an_address).setOnClickListener(v -> ((UserAddressesActivity) userAddressAdapterListener).openAddAddress());
    }
}
