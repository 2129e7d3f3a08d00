/*
 * Abstract binding that keeps a SelectableItemViewModel and leaves setViewModel to subclasses.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.SelectableItemViewModel;

public abstract class ViewModelHolderBinding extends ViewDataBinding {

    public SelectableItemViewModel viewModel;

    /**
     * Takes the root before the component and passes them to ViewDataBinding in its own order,
     * with one local field.
     */
    public ViewModelHolderBinding(@NonNull View _root, @NonNull Object _bindingComponent) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setViewModel(@Nullable SelectableItemViewModel viewModel);

}
