/*
 * View binding for a list screen with a search bar, a recycler view and a progress bar under a
 * root ConstraintLayout. inflate builds the view tree, looks up the three children by id and
 * throws if any is absent, then wraps them in an instance whose getRoot returns the root.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.application.zomato.partner.dining.R;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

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

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Inflates fragment_country_selector and finds its views. */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater use its layout params while the view
        // stays detached; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_country_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        ZTouchInterceptRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        VSearchBar searchBar = ViewBindings.findChildViewById(view, R.id.searchBar);
        // A single exception covers all three lookups, so its message does not say which id was
        // absent.
        if (progressBar == null || recyclerView == null || searchBar == null) {
            throw new NullPointerException("Missing required view in fragment_country_selector");
        }
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new SearchListBinding((ConstraintLayout) view, progressBar, recyclerView, searchBar);
    }
}
