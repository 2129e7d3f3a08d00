/*
 * Holds final references to the views of the booking screen. These are a toolbar with a back icon,
 * title and subtitle, an icons container and a booking list, plus shimmer and overlay views for
 * loading. There are also a bottom multi-line button and the trAerobar view. The concrete subclass
 * resolves the views and passes them in once, and the fields are not reassigned; there are no
 * variables or observed fields.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class TrBookingLayoutBinding extends ViewDataBinding {

    public final ZMultiLineButton bottomButton;

    public final LinearLayout iconsContainer;

    public final BaseNitroOverlay nitroOverlay;

    public final ConstraintLayout root;

    public final ZTouchInterceptRecyclerView rvTrBooking;

    public final ShimmerView shimmerView;

    public final Toolbar toolbar;

    public final ZIconFontTextView toolbarArrowBack;

    public final ZTextView toolbarSubTitle;

    public final ZTextView toolbarTitle;

    public final View trAerobar;

    /**
     * Parameters bind by position. toolbarSubTitle comes before toolbarTitle and both are
     * ZTextView, so swapping them still compiles but puts each view in the other's field. The 0
     * passed to the base registers no observable fields.
     */
    public TrBookingLayoutBinding(Object obj, View view, ZMultiLineButton zMultiLineButton, LinearLayout linearLayout, BaseNitroOverlay baseNitroOverlay, ConstraintLayout constraintLayout, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, ShimmerView shimmerView, Toolbar toolbar, ZIconFontTextView zIconFontTextView, ZTextView zTextView, ZTextView zTextView2, View view2) {
        super(obj, view, 0);
        this.bottomButton = zMultiLineButton;
        this.iconsContainer = linearLayout;
        this.nitroOverlay = baseNitroOverlay;
        this.root = constraintLayout;
        this.rvTrBooking = zTouchInterceptRecyclerView;
        this.shimmerView = shimmerView;
        this.toolbar = toolbar;
        this.toolbarArrowBack = zIconFontTextView;
        this.toolbarSubTitle = zTextView;
        this.toolbarTitle = zTextView2;
        this.trAerobar = view2;
    }
}
