package com.zomato.restaurantkit.generated.callback;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * A bound view's detach listener: when the view leaves its window it tells its binding, with the
 * id the binding gave it (as a click), so that one binding method serves it and the clicks.
 */
public final class ItemClickCallback implements ViewBindingAdapter.OnViewDetachedFromWindow {
    public final ItemClickListener listener;
    public final int sourceId;

    public ItemClickCallback(ItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        listener.onClick(view, sourceId);
    }

    public interface ItemClickListener {
        void onClick(View view, int sourceId);
    }
}
