/*
 * Recycler view holder for a section header row that caches its title, subtitle, action and
 * separator views and can optionally wire a click listener to the action view.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;
    public final View separatorView;

    public HeaderViewHolder(View view) {
        this(view, null);
    }

    /**
     * A null listener leaves the action view without a click handler; with a non-null listener,
     * the layout must contain the action id, or setOnClickListener throws NullPointerException.
     */
    public HeaderViewHolder(View view, View.OnClickListener listener) {
        super(view);
        titleView = view.findViewById(R.id.section_title);
        subtitleView = view.findViewById(R.id.section_subtitle);
        actionView = view.findViewById(R.id.header_action);
        separatorView = view.findViewById(R.id.section_subtitle_separator);
        if (listener != null)
            actionView.setOnClickListener(listener);
    }

}
