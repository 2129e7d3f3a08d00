/*
 * Holds the views of the choose-restaurant screen's layout as public final fields, all set once by
 * the constructor. getRoot returns the root LinearLayout, so callers reach the header, progress
 * view, search box and list directly through the fields.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

/** The views of activity_choose_restaurant: the page header, search box, list and its states. */
public final class ActivityChooseRestaurantBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final NitroTextView acrNitroTv;
    /**
     * The page header is kept as its own nested binding rather than as a plain view, so its inner
     * views are reached through it.
     */
    public final PageHeaderBinding acrPageHeaderLayout;
    public final ZProgressView acrProgressView;
    public final SecondarySearchEditText etSearch;
    public final RecyclerView recyclerView;

    public ActivityChooseRestaurantBinding(LinearLayout rootView, NitroTextView acrNitroTv, PageHeaderBinding acrPageHeaderLayout,
                                           ZProgressView acrProgressView, SecondarySearchEditText etSearch, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.acrNitroTv = acrNitroTv;
        this.acrPageHeaderLayout = acrPageHeaderLayout;
        this.acrProgressView = acrProgressView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        // Returns the same LinearLayout that was passed to the constructor.
        return rootView;
    }
}
