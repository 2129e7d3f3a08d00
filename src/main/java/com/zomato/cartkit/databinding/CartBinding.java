package com.zomato.cartkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a screen's frame: its root is the FrameLayout that the screen's fragment goes in.
 */
public abstract class CartBinding extends ViewDataBinding {

    public final FrameLayout container;

    public CartBinding(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
