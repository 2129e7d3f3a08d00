package com.zomato.library.locations.address.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher;
import com.jalmevel.mxdiningv2.home.ui.MultiActionClickListener;
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener;
import com.zomato.library.locations.address.ui.UserAddressAdapter;
import com.zomato.library.locations.address.ui.items.UserAddressItem;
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
        // The three listeners get different numeric codes (8, 10, 13), plus this holder and the
        // adapter listener.
        MultiClickListener multiClickListener = new MultiClickListener(8, this, userAddressAdapterListener);
        // Each listener change is followed by refreshView so the list item picks up the new data.
        listItem.data.setProceedOnClickListener(multiClickListener);
        listItem.refreshView();
        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(10, this, userAddressAdapterListener);
        listItem.data.setShareBtnClickListener(multiActionClickListener);
        listItem.refreshView();
        ClickDispatcher bottomClickHandler = new ClickDispatcher(13, this, userAddressAdapterListener);
        listItem.data.setBottomButtonClickListener(bottomClickHandler);
        listItem.refreshView();
    }
}
