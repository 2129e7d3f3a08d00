/*
 * Looks up a photos screen's pager, tab layout and overlay from one inflated view, and wraps the
 * overlay in an EmptyStateView. The layout must hold these ids with matching view types, or the
 * casts fail.
 */
package com.zomato.library.mediakit.photos.photo;

import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.emptyStates.EmptyStateView;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public final class PhotosViewHolder {
    public final NoSwipeViewPager viewPager;
    public final ZIconFontTabLayout tabLayout;
    public final EmptyStateView emptyStateView;

    public PhotosViewHolder(View view) {
        viewPager = (NoSwipeViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (ZIconFontTabLayout) view.findViewById(R.id.tabs);
        emptyStateView = new EmptyStateView(view.findViewById(R.id.overlay_viewholder));
    }
}
