/*
 * Base binding for a review button row. It keeps an action button, left and right containers, and
 * the ReviewOptionViewModel set through setViewModel. The static inflate builds the row from the
 * review_button_row layout through DataBindingUtil.
 */
package com.zomato.library.mediakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class ReviewButtonRowBinding extends ViewDataBinding {
    public static final int defaultLayoutId = 0;
    public final ZButton actionButton;
    public ReviewOptionViewModel displayViewModel;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    public ReviewButtonRowBinding(Object bindingComponent, View view, ZButton zButton, LinearLayout leftLayout, LinearLayout rightLayout) {
        // Reserves one observable slot for the view model.
        super(bindingComponent, view, 1);
        this.actionButton = zButton;
        this.leftContainer = leftLayout;
        this.rightContainer = rightLayout;
    }

    public abstract void setViewModel(ReviewOptionViewModel reviewOptionViewModel);

    /** Inflates R.layout.review_button_row and binds it. */
    public static ReviewButtonRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.review_button_row, root, attachToRoot);
    }
}
