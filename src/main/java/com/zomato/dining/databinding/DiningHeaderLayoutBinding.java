/*
 * Exposes the views of the dining header screen as final fields. These are a coordinator root with
 * a collapsing app bar, a toolbar, a tab area and the scrolling page container, plus shimmer and
 * overlay views for loading. A bottom bar holds two multi-line buttons separated by a spacer.
 * DiningHeaderLayoutBindingImpl resolves the views from the inflated tree and passes them to the
 * constructor once, and the fields are never reassigned.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class DiningHeaderLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ZMultiLineButton bottomButton1;

    public final ZMultiLineButton bottomButton2;

    public final LinearLayout bottomContainer;

    public final LinearLayout buttonContainer;

    public final Space buttonDummySpace;

    public final CollapsingToolbarLayout collapsingRoot;

    public final View header;

    public final View headerIcons;

    public final BaseNitroOverlay nitroOverlay;

    public final CoordinatorLayout rootCoordinator;

    public final Container rvResPage;

    public final ShimmerView shimmerView;

    public final FrameLayout snackbarView;

    public final FrameLayout tabs;

    public final Toolbar toolbar;

    /**
     * Parameter order fixes which view lands in which field. Several pairs share a type:
     * bottomButton1 and bottomButton2, the two LinearLayouts, the two FrameLayouts, and header
     * versus headerIcons. A swapped argument therefore compiles silently.
     * DiningHeaderLayoutBindingImpl supplies the views from its bindings array, for example
     * bindings[14] and bindings[16] for the two buttons.
     */
    public DiningHeaderLayoutBinding(Object obj, View view, AppBarLayout appBarLayout, ZMultiLineButton zMultiLineButton, ZMultiLineButton zMultiLineButton2, LinearLayout linearLayout, LinearLayout linearLayout2, Space space, CollapsingToolbarLayout collapsingToolbarLayout, View view2, View view3, BaseNitroOverlay baseNitroOverlay, CoordinatorLayout coordinatorLayout, Container container, ShimmerView shimmerView, FrameLayout frameLayout, FrameLayout frameLayout2, Toolbar toolbar) {
        // Passing 0 declares no observable fields, which is why the subclass's onFieldChange has
        // nothing to react to.
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.bottomButton1 = zMultiLineButton;
        this.bottomButton2 = zMultiLineButton2;
        this.bottomContainer = linearLayout;
        this.buttonContainer = linearLayout2;
        this.buttonDummySpace = space;
        this.collapsingRoot = collapsingToolbarLayout;
        this.header = view2;
        this.headerIcons = view3;
        this.nitroOverlay = baseNitroOverlay;
        this.rootCoordinator = coordinatorLayout;
        this.rvResPage = container;
        this.shimmerView = shimmerView;
        this.snackbarView = frameLayout;
        this.tabs = frameLayout2;
        this.toolbar = toolbar;
    }
}
