/*
 * Gives direct references to the views of the dining promo screen. These are a toolbar with a back
 * icon, title and subtitle, and a collapsing app bar holding a promo-code edit text and subtitle.
 * There are also an offers list, a shadow line, and shimmer and overlay views for loading states.
 * The concrete subclass resolves the views and supplies them, and the constructor sets the fields
 * once. It declares no variables or observed fields.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class DiningPromoLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final PromoEditText editText;

    public final FrameLayout editTextContainer;

    public final BaseNitroOverlay nitroOverlay;

    public final ZTextView promoSubtitle;

    public final ConstraintLayout root;

    public final ZTouchInterceptRecyclerView rvDiningOffer;

    public final View shadow;

    public final ShimmerView shimmerView;

    public final Toolbar toolbar;

    public final ZIconFontTextView toolbarArrowBack;

    public final ZTextView toolbarSubTitle;

    public final ZTextView toolbarTitle;

    /**
     * Arguments bind to fields strictly by position. toolbarSubTitle is listed before
     * toolbarTitle, and three ZTextViews share a type, so DiningPromoLayoutBindingImpl passes slot
     * 4 before slot 3 to keep the subtitle and title apart. Swapping them would compile but put
     * each view in the other's field.
     */
    public DiningPromoLayoutBinding(Object obj, View view, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, PromoEditText promoEditText, FrameLayout frameLayout, BaseNitroOverlay baseNitroOverlay, ZTextView zTextView, ConstraintLayout constraintLayout, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, View view2, ShimmerView shimmerView, Toolbar toolbar, ZIconFontTextView zIconFontTextView, ZTextView zTextView2, ZTextView zTextView3) {
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.editText = promoEditText;
        this.editTextContainer = frameLayout;
        this.nitroOverlay = baseNitroOverlay;
        this.promoSubtitle = zTextView;
        this.root = constraintLayout;
        this.rvDiningOffer = zTouchInterceptRecyclerView;
        this.shadow = view2;
        this.shimmerView = shimmerView;
        this.toolbar = toolbar;
        this.toolbarArrowBack = zIconFontTextView;
        this.toolbarSubTitle = zTextView2;
        this.toolbarTitle = zTextView3;
    }
}
