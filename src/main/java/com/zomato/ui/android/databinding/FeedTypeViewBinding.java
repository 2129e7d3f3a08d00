package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.feed.FeedTypeView;

/** Base of the feed_type layout: a feed type's icon and title, from its view model. */
public abstract class FeedTypeViewBinding extends ViewDataBinding {
    public FeedTypeView.ViewModel viewModel;

    public FeedTypeViewBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(FeedTypeView.ViewModel viewModel);
}
