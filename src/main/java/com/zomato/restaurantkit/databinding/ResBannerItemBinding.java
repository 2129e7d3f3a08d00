/*
 * Abstract binding holding a ResBannerItemVM with one observable local field; subclasses apply it
 * through setViewModel. bind wraps an already inflated view in ResBannerItemTextBinding, passing
 * no DataBindingComponent.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM;

public abstract class ResBannerItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIABLE_ID;

    public ResBannerItemVM viewModel;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public ResBannerItemBinding(View view, Object bindingComponent) {
        // One local field is reserved for observing the view model.
        super(bindingComponent, view, 1);
    }

    public abstract void setViewModel(ResBannerItemVM resBannerItemVM);

    /** The binding of an inflated item_res_update_banner. */
    public static ResBannerItemBinding bind(View view) {
        return new ResBannerItemTextBinding(null, view);
    }
}
