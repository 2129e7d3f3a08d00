/*
 * Abstract base that keeps three buttons and three divider views as public final fields. They are
 * filled in the order given to the constructor, for a subclass that finds the views.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class ThreeButtonDividerBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ZButton button1;
    public final ZButton button2;
    public final ZButton button3;
    public final View divider1;
    public final View divider2;
    public final View divider3;

    public ThreeButtonDividerBinding(Object bindingComponent, View view, ZButton button1, ZButton button2, ZButton button3, View divider1, View divider2, View divider3) {
        // Passes 0 as the local field count, so no observable fields are registered.
        super(bindingComponent, view, 0);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }
}
