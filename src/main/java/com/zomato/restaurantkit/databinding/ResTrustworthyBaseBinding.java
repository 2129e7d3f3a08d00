/*
 * Shared shape of the trustworthy section binding: one title text view and a view model field,
 * with one observable slot reserved and setViewModel left to the concrete subclass.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResTrustworthyBaseBinding extends ViewDataBinding {
    public static final int DATA_BINDING_VERSION = 0;
    public final ZTextView titleView;
    public ResTrustworthyViewModel viewModel;

    public ResTrustworthyBaseBinding(Object bindingComponent, View view, ZTextView zTextView) {
        super(bindingComponent, view, 1);
        this.titleView = zTextView;
    }

    public abstract void setViewModel(ResTrustworthyViewModel resTrustworthyViewModel);
}
