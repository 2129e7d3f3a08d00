/*
 * Abstract base holding the FeedHeaderViewModel variable; the super call reserves one observable
 * slot, into which FeedHeaderBinding's setViewModel registers the view model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;

public abstract class ResRatingBaseBinding extends ViewDataBinding {

    // variable
    public FeedHeaderViewModel vm;

    public ResRatingBaseBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(FeedHeaderViewModel vm);
}
