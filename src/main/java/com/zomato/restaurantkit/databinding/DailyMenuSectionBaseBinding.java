/*
 * Shared shape of the daily menu section binding: two text views and a view model field, with one
 * observable slot reserved for the model. Subclasses supply setViewModel, and bind wraps an
 * already inflated view in the concrete DailyMenuSectionBinding.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class DailyMenuSectionBaseBinding extends ViewDataBinding {
    public static final int DATA_BINDING_VERSION = 0;

    public final ZTextView titleView;
    public final ZTextView descriptionView;
    public DailyMenuSectionViewModel viewModel;

    public DailyMenuSectionBaseBinding(Object bindingComponent, View view, ZTextView zTextView, ZTextView zTextView2) {
        // The 1 reserves one observable slot, which the subclass uses for the view model.
        super(bindingComponent, view, 1);
        this.titleView = zTextView;
        this.descriptionView = zTextView2;
    }

    public abstract void setViewModel(DailyMenuSectionViewModel dailyMenuSectionViewModel);

    /** The binding of an inflated item_daily_menu_section. */
    public static DailyMenuSectionBaseBinding bind(View view) {
        return new DailyMenuSectionBinding(null, view);
    }
}
