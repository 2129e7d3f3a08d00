/*
 * Abstract data-binding holder for a layout with a text button, a separator and a text view,
 * keeping final references to those views plus a menu-thumb view model that subclasses supply
 * through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class ButtonSeparatorTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ZTextButton button;
    public final NitroZSeparator separator;
    public final ZTextView textView;
    public MenuThumbViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonSeparatorTextBinding(Object object, View view, ZTextButton zTextButton, NitroZSeparator nitroZSeparator, ZTextView zTextView) {
        // The third argument is the count of observable local fields the base class tracks, one
        // here.
        super(object, view, 1);
        this.button = zTextButton;
        this.separator = nitroZSeparator;
        this.textView = zTextView;
    }

    public abstract void setViewModel(MenuThumbViewModel menuThumbViewModel);
}
