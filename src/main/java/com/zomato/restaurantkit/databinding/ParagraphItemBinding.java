/*
 * Abstract binding for a paragraph layout with title, image, subtitle and footer views and a
 * ParagraphItemVM that subclasses apply through setViewModel. It declares one observable local
 * field. bind wraps an already inflated view in ParagraphItemBindingImpl, passing no
 * DataBindingComponent.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ParagraphItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIABLE_ID;

    public final ZTextView footerView;

    public final ZRoundedImageView imageView;

    public final ZTextView subtitleView;

    public final ZTextView titleView;

    public ParagraphItemVM viewModel;

    static {
        // Fixed at 0 when the class is loaded.
        DEFAULT_VARIABLE_ID = 0;
    }

    public ParagraphItemBinding(Object bindingComponent, View view, ZTextView titleView, ZRoundedImageView imageView, ZTextView subtitleView, ZTextView footerView) {
        // The final argument reserves one local field for observing the view model.
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(ParagraphItemVM paragraphItemVM);

    /** The binding of an inflated paragraph_item_layout. */
    public static ParagraphItemBinding bind(View view) {
        return new ParagraphItemBindingImpl(null, view);
    }
}
