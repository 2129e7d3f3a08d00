/*
 * Abstract binding that observes one local field and holds a RestaurantItemVM in model for
 * subclasses to bind.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantItemVM;

public abstract class ResSnippetBaseBinding extends ViewDataBinding {

    public RestaurantItemVM model;

    public ResSnippetBaseBinding(View root, Object loaderComponent) {
        super(loaderComponent, root, 1);
    }
}
