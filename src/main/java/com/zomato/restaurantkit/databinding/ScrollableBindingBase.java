/*
 * Abstract data-binding base that holds a HorizontalScrollView and a ReviewTagsVM. It tells
 * ViewDataBinding to track one observed local field, and subclasses set the view model through
 * setVm.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM;

public abstract class ScrollableBindingBase extends ViewDataBinding {
    public static final int defaultId = 0;

    public final HorizontalScrollView scrollView;
    public ReviewTagsVM vm;

    public ScrollableBindingBase(Object bindingComponent, View view, HorizontalScrollView horizontalScrollView) {
        super(bindingComponent, view, 1);
        this.scrollView = horizontalScrollView;
    }

    public abstract void setVm(ReviewTagsVM reviewTagsVM);
}
