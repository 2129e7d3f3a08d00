/*
 * Abstract base for the rating streak binding. It holds the ResRatingStreakViewModel variable and
 * three views (a container, a title and an items container), reserves one observable slot through
 * the super call, and leaves setViewModel to subclasses.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResRatingStreakBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // variable
    public ResRatingStreakViewModel model;
    // views
    public final LinearLayout container;
    public final ZTextView titleView;
    public final LinearLayout itemsContainer;

    static {
        // DEFAULT_VALUE is final and gets its only value, 0, in this static initializer.
        DEFAULT_VALUE = 0;
    }

    public ResRatingStreakBaseBinding(Object bindingComponent, View root,
        LinearLayout container,
        ZTextView titleView,
        LinearLayout itemsContainer) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.titleView = titleView;
        this.itemsContainer = itemsContainer;
    }
    public abstract void setViewModel(ResRatingStreakViewModel model);

    /** The binding of an inflated item_res_rating_streak. */
    public static ResRatingStreakBaseBinding bind(View view) {
        // The cast assumes that the binding made for this layout is a ResRatingStreakBaseBinding.
        return (ResRatingStreakBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_rating_streak);
    }
}
