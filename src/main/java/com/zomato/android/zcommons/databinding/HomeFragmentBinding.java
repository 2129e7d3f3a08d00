/*
 * Holds typed references to the views of a home screen layout: a bottom button, a header layout,
 * an app bar, a button row, a back arrow icon, a recycler view and a swipe-refresh container.
 * HomeFragmentBindingImpl finds these views and passes them to the constructor, which stores each
 * one in a final field so callers can reach it without a lookup.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ZButton bottomButton;

    /**
     * Holds the view passed as headerLayout. The View passed as root goes only to the base
     * constructor.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ZIconFontTextView headerBackArrow;

    @NonNull
    public final ZTouchInterceptRecyclerView homeRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public HomeFragmentBinding(Object component, View root,
      ZButton bottomButton,
      ConstraintLayout headerLayout,
      AppBarLayout appBarLayout,
      LinearLayout buttonsLayout,
      ZIconFontTextView headerBackArrow,
      ZTouchInterceptRecyclerView homeRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
        // The zero tells the base class that this binding watches no observable fields, which
        // agrees with HomeFragmentBindingImpl returning false from onFieldChange.
        super(component, root, 0);
        this.bottomButton = bottomButton;
        this.root = headerLayout;
        this.appBarLayout = appBarLayout;
        this.buttonsLayout = buttonsLayout;
        this.headerBackArrow = headerBackArrow;
        this.homeRecyclerView = homeRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
