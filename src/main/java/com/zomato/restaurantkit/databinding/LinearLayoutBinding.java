/*
 * Abstract base for bindings whose root is a LinearLayout, exposing it as rootLayout and declaring
 * no observable local fields.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public LinearLayoutBinding(Object bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = linearLayout;
    }
}
