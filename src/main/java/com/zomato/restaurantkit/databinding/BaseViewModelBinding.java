/*
 * Abstract base for generated bindings that expose one public CountableViewModel and reserve one
 * observable local field for it; each subclass implements setViewModel to register the model and
 * rebind.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.CountableViewModel;

public abstract class BaseViewModelBinding extends ViewDataBinding {
    public CountableViewModel viewModel;

    public BaseViewModelBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 1);
    }

    public abstract void setViewModel(CountableViewModel countableViewModel);
}
