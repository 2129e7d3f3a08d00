/*
 * Feeds the tag suggestion list, creating a user-tag row for view type 0 and a loading row for
 * view type 1, each bound to a new view model. setLoadingState replaces the list contents with one
 * shared LoadingData item whose message reflects fetching, failure or no results. Each tag row's
 * view model receives the listener passed to the adapter's constructor.
 */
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
     * One instance serves every loading state, so changing its message updates a row already on
     * screen without rebuilding the list.
     */
    public final LoadingData loadingData = new LoadingData();
    public final TagClickListener listener;

    public interface TagClickListener {
    }

    public UserTagAdapter(TagClickListener tagClickListener) {
        this.listener = tagClickListener;
    }

    public final void setLoadingState(int state) {
        LoadingData loadingData = this.loadingData;
        String message;
        // State 0 means fetching, 1 an error and 2 no users found; any other value sets the
        // message to null but still shows the loading row.
        if (state == 0) {
            message = ResourceUtils.getString(R.string.fetching_tags);
        } else if (state == 1) {
            message = ResourceUtils.getString(R.string.error_fetching_tags);
        } else if (state == 2) {
            message = ResourceUtils.getString(R.string.no_users_found);
        } else {
            message = null;
        }
        loadingData.message = message;
        // Tells bound views that a property changed, so a visible loading row redraws its text.
        loadingData.notifyPropertyChanged(426);
        ArrayList<TagListItem> list = this.items;
        // A loading item is already shown at the top; only its text changed.
        if (!ListUtils.isNullOrEmpty(list) && list.get(0).getType() == 1) {
            return;
        }
        // Otherwise any tag rows are dropped, and the list becomes just the loading item, so five
        // tag rows become one row.
        list.clear();
        list.add(loadingData);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateItemViewHolder(RecyclerView recyclerView, int viewType) {
        if (viewType == 0) {
            View tagView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_tag_user, recyclerView, false);
            ReviewTagBinding binding = DataBindingUtil.bind(tagView);
            UserTagViewModel userTagViewModel = new UserTagViewModel(this.listener);
            binding.setViewModel(userTagViewModel);
            return new RecyclerViewHolder<>(tagView, binding, userTagViewModel);
        } else if (viewType != 1) {
            return null;
        } else {
            View loadingView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_loading, recyclerView, false);
            LoadingItemBinding loadingItemBinding = DataBindingUtil.bind(loadingView);
            LoadingItemViewModel loadingItemViewModel = new LoadingItemViewModel();
            loadingItemBinding.setViewModel(loadingItemViewModel);
            return new RecyclerViewHolder<>(loadingView, loadingItemBinding, loadingItemViewModel);
        }
    }
}
