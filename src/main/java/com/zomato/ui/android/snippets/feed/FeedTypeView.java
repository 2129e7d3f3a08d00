/*
 * Inflates the feed_type layout with data binding and holds a view model whose item is a
 * FeedTypeItem wrapping one FeedType. initView creates the binding first, then setViewModel stores
 * a fresh model and binds it, so viewModel is non-null after any constructor. setData replaces the
 * item, rebinds, and flushes pending bindings so the view shows the item immediately instead of on
 * the next frame.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.databinding.FeedTypeViewBinding;

public class FeedTypeView extends LinearLayout {

    public FeedTypeViewBinding binding;

    public ViewModel viewModel;

    public FeedTypeView(Context context) {
        super(context);
        initView(context);
    }

    public FeedTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Needs binding to exist already; initView calls this only after inflation.
     */
    private void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
        this.binding.setViewModel(viewModel);
    }

    public final void initView(Context context) {
        FeedTypeViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.feed_type, this, true, null);
        this.binding = binding;
        setViewModel(new ViewModel());
    }

    public void setData(FeedTypeItem feedTypeItem) {
        viewModel.item = feedTypeItem;
        // item is a plain field with no change notification, so setting the same model again is
        // what schedules a rebind.
        binding.setViewModel(this.viewModel);
        binding.executePendingBindings();
    }

    /**
     * Immutable wrapper whose single FeedType is fixed in the constructor.
     */
    public static final class FeedTypeItem {
        final public FeedType feedType;

        public FeedTypeItem(FeedType feedType) {
            this.feedType = feedType;
        }
    }

    public static class ViewModel extends BaseObservable {
        public FeedTypeItem item;
    }
}
