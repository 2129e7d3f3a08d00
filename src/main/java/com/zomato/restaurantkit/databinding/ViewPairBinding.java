/*
 * Abstract binding base for layouts with three views named left, center and right, plus a
 * dataObservable slot for subclasses; it declares one observable local field. The two constructors
 * take the views in different orders: the first in left, center, right order, the second as image,
 * linear layout and text view. The second stores the linear layout as rightView and the text view
 * as centerView.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ViewPairBinding extends ViewDataBinding {

    public final View centerView;

    public BaseObservable dataObservable;

    public final View leftView;

    public final View rightView;

    public ViewPairBinding(Object bindingComponent, View view, View leftView, View centerView, View rightView) {
        // The final argument reserves one local field for observing dataObservable.
        super(bindingComponent, view, 1);
        this.leftView = leftView;
        this.centerView = centerView;
        this.rightView = rightView;
    }

    public ViewPairBinding(Object bindingComponent, View view, ImageView imageView, LinearLayout linearLayout, ZTextView zTextView) {
        super(bindingComponent, view, 1);
        this.leftView = imageView;
        this.rightView = linearLayout;
        this.centerView = zTextView;
    }
}
