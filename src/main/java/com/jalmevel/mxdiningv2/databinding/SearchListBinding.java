package com.jalmevel.mxdiningv2.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

/**
 * Plain holder for the search list views with no data binding. Each field is set once from the
 * matching constructor argument.
 */
public final class SearchListBinding {

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final ZTouchInterceptRecyclerView recyclerView;

    public final VSearchBar searchBar;

    public SearchListBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, VSearchBar vSearchBar) {
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar;
        this.recyclerView = zTouchInterceptRecyclerView;
        this.searchBar = vSearchBar;
    }
}
