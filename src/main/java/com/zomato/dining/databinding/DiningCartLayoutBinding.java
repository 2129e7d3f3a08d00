/*
 * Holds direct, final references to the views of the dining cart screen so screen code can reach
 * them without looking views up by id. The views cover an app bar with a collapsing toolbar, a
 * coupon input and a cart button. They also cover the sticky bottom and place-order areas, plus an
 * overlay and a shimmer for loading states. Being abstract, it is built through a concrete
 * subclass that resolves each view and passes it to the constructor once. No data-binding
 * variables or observed fields are declared.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4;
import com.zomato.ui.lib.snippets.GenericCartButton;

public abstract class DiningCartLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final LinearLayout bodyView;

    public final View bottomDivider;

    public final ZButtonWithLoader bottomSubmitButton;

    public final CardView cardContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorRoot;

    public final GenericCartButton cybCart;

    public final ZInputTextType4 etCoupon;

    public final LinearLayout llCoupon;

    public final BaseNitroOverlay nitroOverlay;

    public final FrameLayout placeOrderBottomLayout;

    public final View shadow;

    public final FrameLayout stickyBottomButton;

    public final ZTextView titleView;

    public final RecyclerView toolbarItemsRecycler;

    public final LinearLayout toolbarLayout;

    public final LinearLayout toolbarSubHeader;

    public final ZRoundedImageView toolbarThumbnail;

    public final ZTextView toolbarTitleView;

    public final ZTextView toolbarTv;

    public final ShimmerView toolbarV2Shimmer;

    /**
     * toolbarView is filled from the constructor's first Toolbar argument and toolbarSubHeaderView
     * from the second, so swapping those two arguments would still compile but wire each field to
     * the other view.
     */
    public final Toolbar toolbarView;

    public final ZLottieAnimationView topCartImage;

    public final Toolbar toolbarSubHeaderView;

    public final ZIconFontTextView toolbarTextCancel;

    public final ZTextView topTextView1;

    public final ZTextView topTextView2;

    public final LinearLayout upiPlaceOrder;

    /**
     * Arguments bind one-to-one to the fields, in declaration order. Several arguments share a
     * type: five ZTextViews, five LinearLayouts, two FrameLayouts, two Toolbars and three plain
     * Views counting the root. A caller that passes them out of order still compiles but assigns
     * views to the wrong fields.
     */
    public DiningCartLayoutBinding(Object obj, View view, AppBarLayout appBarLayout, LinearLayout linearLayout, View view2, ZButtonWithLoader zButtonWithLoader, CardView cardView, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, GenericCartButton genericCartButton, ZInputTextType4 zInputTextType4, LinearLayout linearLayout2, BaseNitroOverlay baseNitroOverlay, FrameLayout frameLayout, View view3, FrameLayout frameLayout2, ZTextView zTextView, RecyclerView recyclerView, LinearLayout linearLayout3, LinearLayout linearLayout4, ZRoundedImageView zRoundedImageView, ZTextView zTextView2, ZTextView zTextView3, ShimmerView shimmerView, Toolbar toolbar, ZLottieAnimationView zLottieAnimationView, Toolbar toolbar2, ZIconFontTextView zIconFontTextView, ZTextView zTextView4, ZTextView zTextView5, LinearLayout linearLayout5) {
        // The final 0 is the count of observable fields, so this binding registers no field
        // listeners.
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.bodyView = linearLayout;
        this.bottomDivider = view2;
        this.bottomSubmitButton = zButtonWithLoader;
        this.cardContainer = cardView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.coordinatorRoot = coordinatorLayout;
        this.cybCart = genericCartButton;
        this.etCoupon = zInputTextType4;
        this.llCoupon = linearLayout2;
        this.nitroOverlay = baseNitroOverlay;
        this.placeOrderBottomLayout = frameLayout;
        this.shadow = view3;
        this.stickyBottomButton = frameLayout2;
        this.titleView = zTextView;
        this.toolbarItemsRecycler = recyclerView;
        this.toolbarLayout = linearLayout3;
        this.toolbarSubHeader = linearLayout4;
        this.toolbarThumbnail = zRoundedImageView;
        this.toolbarTitleView = zTextView2;
        this.toolbarTv = zTextView3;
        this.toolbarV2Shimmer = shimmerView;
        this.toolbarView = toolbar;
        this.topCartImage = zLottieAnimationView;
        this.toolbarSubHeaderView = toolbar2;
        this.toolbarTextCancel = zIconFontTextView;
        this.topTextView1 = zTextView4;
        this.topTextView2 = zTextView5;
        this.upiPlaceOrder = linearLayout5;
    }
}
