package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.TitledItemViewModel;

/**
 * Base of the merchant post's header row (layout_merchant_post_header): its title and subtitle
 * views and the TitledItemViewModel that subclasses observe as local field 0.
 */
public abstract class MerchantPostHeaderBinding extends ViewDataBinding {
    public final NitroTextView titleView;
    public final NitroTextView subtitleView;
    public TitledItemViewModel mViewModel;

    public MerchantPostHeaderBinding(Object bindingComponent, View root, NitroTextView titleView, NitroTextView subtitleView) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(TitledItemViewModel viewModel);
}
