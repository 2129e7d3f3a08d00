package com.zomato.library.mediakit.reviews.writereview.tag;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.databinding.LoadingItemBinding;
import com.zomato.library.mediakit.databinding.ReviewTagBinding;
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

import java.util.ArrayList;

public final class UserTagAdapter extends RecyclerViewAdapter<TagListItem> {
    /**
     * One instance is reused, so a state change only edits its message and an already bound
     * loading row refreshes in place.
     */
    public final LoadingData loadingData = new LoadingData();
    public final TagClickListener listener;

    public interface TagClickListener {
    }

    public UserTagAdapter(TagClickListener tagClickListener) {
        this.listener = tagClickListener;
    }

    /**
     * 0 fetching, 1 fetch error, 2 no users; any other value leaves the message null.
     */
    public final void setLoadingState(int i) {
        LoadingData loadingData = this.loadingData;
        String str;
        if (i == 0) {
            str = ResourceUtils.getString(R.string.fetching_tags);
        } else if (i == 1) {
            str = ResourceUtils.getString(R.string.error_fetching_tags);
        } else if (i == 2) {
            str = ResourceUtils.getString(R.string.no_users_found);
        } else {
            str = null;
        }
        loadingData.message = str;
        loadingData.notifyPropertyChanged(426);
        ArrayList<TagListItem> list = this.items;
        // A loading item is already shown at the top; only its text changed.
        if (!ListUtils.isNullOrEmpty(list) && list.get(0).getType() == 1) {
            return;
        }
        // Otherwise any tags shown are dropped and the list holds only the loading item.
        list.clear();
        list.add(loadingData);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateItemViewHolder(RecyclerView recyclerView, int i) {
        // Type 0 is a tag row, type 1 the loading row; any other type returns null.
        if (i == 0) {
            View f = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_tag_user, recyclerView, false);
            ReviewTagBinding d4 = DataBindingUtil.bind(f);
            // Each tag row gets its own view model, sharing the adapter's listener.
            UserTagViewModel userTagViewModel = new UserTagViewModel(this.listener);
            d4.setViewModel(userTagViewModel);
            return new RecyclerViewHolder<>(f, d4, userTagViewModel);
        } else if (i != 1) {
            return null;
        } else {
            View f2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_loading, recyclerView, false);
            LoadingItemBinding loadingItemBinding = DataBindingUtil.bind(f2);
            LoadingItemViewModel loadingItemViewModel = new LoadingItemViewModel();
            loadingItemBinding.setViewModel(loadingItemViewModel);
            return new RecyclerViewHolder<>(f2, loadingItemBinding, loadingItemViewModel);
        }
    }
}
