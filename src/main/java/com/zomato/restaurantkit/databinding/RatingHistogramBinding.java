/*
 * Abstract binding for the rating histogram layout that holds its rating view, title text and
 * container, plus the ResRatingHistogramViewModel that a concrete subclass binds into them.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RatingHistogramBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ZRatingView ratingView;
    public final LinearLayout container;
    public final ZTextView titleView;
    public ResRatingHistogramViewModel viewModel;

    public RatingHistogramBinding(Object bindingComponent, View root, ZRatingView rating, ZTextView title,
                                  LinearLayout linear) {
        // The 1 passed to ViewDataBinding reserves a single observable local field, which the view
        // model occupies.
        super(bindingComponent, root, 1);
        this.ratingView = rating;
        this.titleView = title;
        this.container = linear;
    }

    public abstract void setViewModel(ResRatingHistogramViewModel viewModel);

    /** The binding of an inflated item_res_rating_histogram. */
    public static RatingHistogramBinding bind(View view) {
        // Uses the default DataBindingComponent and resolves the binding for the histogram layout
        // id before casting the result.
        return (RatingHistogramBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_rating_histogram);
    }
}
