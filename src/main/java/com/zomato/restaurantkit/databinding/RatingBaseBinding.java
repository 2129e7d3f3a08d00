/*
 * Abstract binding for a rating row made of a weighted layout, an icon font, a rating view and a
 * container. It keeps a ReviewHighlightsViewModel field, leaves setViewModel to subclasses and
 * declares one observable local field.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel;
import com.zomato.ui.android.customViewGroups.WeightedLinearLayout;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class RatingBaseBinding extends ViewDataBinding {

    @NonNull
    public final IconFont iconFont;

    @NonNull
    public final ZRatingView ratingView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final WeightedLinearLayout weightedLayout;

    /**
     * Holds the current view model; subclasses are expected to set it through setViewModel.
     */
    public ReviewHighlightsViewModel viewModel;
    /**
     * Static constant set to 0 in the static block.
     */
    public static final int sDefaultFlag;
    static {
        sDefaultFlag = 0;
    }

    public RatingBaseBinding(@NonNull Object _bindingComponent,
                                @NonNull View _root,
                                @NonNull final WeightedLinearLayout weightedLayout,
                                @NonNull final IconFont iconFont,
                                @NonNull final ZRatingView ratingView,
                                final RelativeLayout container) {
        // Declares one observable local field; container is the only parameter not marked
        // @NonNull.
        super(_bindingComponent, _root, 1);
        this.weightedLayout = weightedLayout;
        this.iconFont = iconFont;
        this.ratingView = ratingView;
        this.container = container;
    }

    /**
     * Each concrete subclass decides how a null or new view model is stored and bound.
     */
    public abstract void setViewModel(@Nullable ReviewHighlightsViewModel viewModel);

}
