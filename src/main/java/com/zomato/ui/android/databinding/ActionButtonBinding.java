package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Base for the rating_item layout: its action button (`root`, the button the rating item's
 * max rating shows or hides) and the RatingItemViewModel it binds (observable slots: the
 * response item and the rating item).
 */
public abstract class ActionButtonBinding extends ViewDataBinding {
    public final ZButton root;
    public RatingItemViewModel ratingItemViewModel;

    public abstract void setRatingItem(RatingItemViewModel ratingItemViewModel);

    public ActionButtonBinding(Object bindingComponent, View rootView, ZButton root) {
        super(bindingComponent, rootView, 2);
        this.root = root;
    }
}
