package com.zomato.library.locations.address.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the address book's separator row, which binds nothing.
 */
public class SeparatorViewHolder extends RecyclerView.ViewHolder {
    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }
}
