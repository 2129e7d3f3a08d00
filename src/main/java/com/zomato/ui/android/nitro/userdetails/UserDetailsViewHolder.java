/*
 * Finds the row's four views once, in the constructor, and keeps them in fields so that bind does
 * no lookups. The listener goes on the whole item view, so it stays the same for every item later
 * bound into this holder. bind fills the title, shows each detail line only when it has text, and
 * shows or hides the separator.
 */
package com.zomato.ui.android.nitro.userdetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;

/**
 * Binds a UserDetailsRvData into a user-details row (layout item_user_details); a tap anywhere on
 * the row goes to the listener.
 */
public final class UserDetailsViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView subtitle2View;
    public final View separatorView;

    public UserDetailsViewHolder(View view, View.OnClickListener listener) {
        super(view);
        titleView = view.findViewById(R.id.user_details_title);
        subtitleView = view.findViewById(R.id.user_details_subtitle);
        subtitle2View = view.findViewById(R.id.user_details_subtitle2);
        separatorView = view.findViewById(R.id.user_details_separator);
        view.setOnClickListener(listener);
    }

    public void bind(UserDetailsRvData data) {
        if (data == null) {
            // A null item leaves the views as the last bind set them. In a recycled row, that is
            // another item's content.
            return;
        }
        // The title's visibility is never changed, so it stays in place even when null or empty.
        titleView.setText(data.getTitle());
        setLine(subtitleView, data.getSubtitle());
        setLine(subtitle2View, data.getSubtitle2());
        separatorView.setVisibility(data.getShowSeparator() ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, a null or "" subtitle2 makes its line GONE. A later bind with text makes it
     * VISIBLE again, which a reused row needs.
     */
    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
