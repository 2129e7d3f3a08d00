/*
 * Adapter for the chooser list. View type 1 becomes a restaurant row and view type 0 becomes a
 * section header, each paired with its own view model in a RecyclerViewHolder. The adapter's
 * callback is copied into each row's view model when the holder is created, so it must be set
 * before rows are created. Header rows get side padding and a top margin on every bind.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.recyclerview.RecyclerItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.reviewsFeed.chooserestaurant.views.ChooseRestaurantView;
import com.zomato.ui.android.databinding.SectionHeaderBinding;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class ChooseRestaurantAdapter extends RecyclerViewAdapter<RecyclerItem> {

    public ItemCallback callback;

    public interface ItemCallback {
    }

    @Override
    public final RecyclerViewHolder onCreateItemViewHolder(RecyclerView parent, int viewType) {
        switch (viewType) {
            case 1:
                // The same view model goes to both the binder and the holder, so items bound
                // through the holder reach the row view.
                ChooseRestaurantItemViewModel chooseRestaurantItemViewModel = new ChooseRestaurantItemViewModel();
                ChooseRestaurantView chooseRestaurantView = new ChooseRestaurantView(parent.getContext(), null, new ChooseRestaurantItemBinder(chooseRestaurantItemViewModel));
                // The callback is read only at creation time, so rows created before a change keep
                // the old value.
                chooseRestaurantItemViewModel.callback = callback;
                return new RecyclerViewHolder<>(chooseRestaurantView, chooseRestaurantItemViewModel);

            case 0:
                // Inflated against the parent without attaching, so its layout params suit the
                // RecyclerView.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_layout, parent, false);
                SectionHeaderBinding inflate = (SectionHeaderBinding) DataBindingUtil.bind(headerView);
                SectionHeaderRvVM sectionHeaderRvVM = new SectionHeaderRvVM();
                inflate.setViewModel(sectionHeaderRvVM);
                return new RecyclerViewHolder<>(headerView, inflate, sectionHeaderRvVM);

            default:
                // Any view type other than 0 or 1 yields a null holder.
                return null;
        }
    }

    @Override
    public final void onBindItemViewHolder(RecyclerViewHolder holder, int position) {
        // Base binding runs first. The header adjustments are then repeated on each bind because
        // holders are recycled.
        super.onBindItemViewHolder(holder, position);
        if (holder.getItemViewType() == 0) {
            View view = holder.itemView;
            int sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
            // Vertical padding is zero; the vertical spacing comes from the root_page_header
            // margins set below.
            view.setPadding(sidePadding, 0, sidePadding, 0);
            LinearLayout linearLayout = view.findViewById(R.id.root_page_header);
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams());
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_padding_16);
            layoutParams.bottomMargin = 0;
            // Re-applying the mutated params makes the new margins take effect.
            linearLayout.setLayoutParams(layoutParams);
        }
    }
}
