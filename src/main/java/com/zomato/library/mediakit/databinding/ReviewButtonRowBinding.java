package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * One observable slot, for the display view model that a subclass sets in setViewModel. The action
 * button and the left and right containers are kept as fields.
 */
public abstract class ReviewButtonRowBinding extends ViewDataBinding {
    public static final int defaultLayoutId = 0;
    public final ZButton actionButton;
    public ReviewOptionViewModel displayViewModel;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    public ReviewButtonRowBinding(Object bindingComponent, View view, ZButton zButton, LinearLayout leftLayout, LinearLayout rightLayout) {
        super(bindingComponent, view, 1);
        this.actionButton = zButton;
        this.leftContainer = leftLayout;
        this.rightContainer = rightLayout;
    }

    public abstract void setViewModel(ReviewOptionViewModel reviewOptionViewModel);
}
