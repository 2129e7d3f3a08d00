package com.zomato.library.locations.address.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the address book's sharing info snippet; the adapter binds the snippet itself.
 */
public class UserAddressInfoViewHolder extends RecyclerView.ViewHolder {
    public UserAddressInfoViewHolder(View itemView) {
        super(itemView);
    }
}
