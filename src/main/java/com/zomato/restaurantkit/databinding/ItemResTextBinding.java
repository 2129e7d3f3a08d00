/*
 * Abstract binding for an item text view model, observing one local field. Subclasses supply
 * setViewModel, and each bind call wraps an already inflated view in a new binding with a null
 * component.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;

public abstract class ItemResTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIABLE_ID;
    public ItemResTextViewModel viewModel;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public ItemResTextBinding(View root, Object loaderComponent) {
        super(loaderComponent, root, 1);
    }

    public abstract void setViewModel(ItemResTextViewModel viewModel);

    /** The binding of an inflated item_res_tv. */
    public static ItemResTextBinding bind(View view) {
        return new ItemResTextViewBinding(null, view);
    }
}
