package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Holds a button and a root layout, both final; bindingComponent goes to the superclass unchanged.
 */
public abstract class ButtonContainerBinding extends ViewDataBinding {
    public final ZButton button;
    public final ConstraintLayout rootLayout;

    public ButtonContainerBinding(Object bindingComponent, View view, ZButton button, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.rootLayout = rootLayout;
    }
}
