/*
 * Abstract data-binding base for a page header that holds an image view, a title view, a subtitle
 * view and the current PageHeaderViewModel, with setPageHeader left to a subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class PageHeaderBinding extends ViewDataBinding {
    public static final int viewIndex = 0;
    public final ImageView imageView;
    public PageHeaderViewModel viewModel;
    public final ZTextView subtitleView;
    public final ZTextView titleView;

    public abstract void setPageHeader(PageHeaderViewModel pageHeaderViewModel);

    public PageHeaderBinding(Object _bindingComponent, View _root, ImageView imageView, ZTextView subtitleView, ZTextView titleView) {
        // The 1 is the observable slot count; PageHeaderItemBinding registers its view model in
        // slot 0.
        super(_bindingComponent, _root, 1);
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
