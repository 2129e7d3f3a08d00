/*
 * Binds the pay cart layout's views by id into the dining cart binding's fields plus eight fields
 * of its own. The static table gives each view id a slot; the public constructor fills a 37-entry
 * array from the inflated tree, and the private one hands slots 0 to 28 to the parent and keeps 29
 * to 36. With no variables, rebinding only clears the dirty flag that invalidateAll sets.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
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

/**
 * The pay cart layout's binding (fragment_zomato_pay_v3_cart_sdk), on the dining cart layout's
 * views. Slot 0 is the root; the layout binds no variables.
 */
public final class FragmentZomatoPayV3CartSdkBinding extends DiningCartLayoutBinding {

    /**
     * Maps each view id of the layout to its slot in the bindings array, 1 to 36; slot 0 is left
     * to the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means a rebind is pending: -1 at creation, 1 after invalidateAll, 0 once
     * executeBindings has run.
     */
    public long mDirtyFlags = -1L;

    /** The ribbon the server sends under the page (CartRibbonObserver): its logo and text. */
    public final LinearLayout footerContainer;

    /**
     * Slot 30, from R.id.logo_image; null if the inflated tree has no view with that id.
     */
    public final ZRoundedImageView logoImage;

    public final ZTextView primaryText;

    /** The ribbon header's line under the amount card. */
    public final ZTextView secondaryText;

    /**
     * Slot 33, from R.id.shimmer_view; a separate field from the parent's toolbar shimmer in slot
     * 21.
     */
    public final ShimmerView shimmerView;

    /** A failed payment's title, reason, retry and change buttons (ZomatoPayV3CartObserver). */
    public final FrameLayout bottomFrame;

    /** The header's icons. */
    public final LinearLayout inputContainer;

    /** The amount's proceed button (CartResultObserver), hidden while the pay button shows. */
    public final ZButtonWithLoader buttonWithLoader;

    static {
        // Filled once when the class loads, before any constructor can pass it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 28 become the parent's constructor arguments, so their order must match its
        // parameters.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.body_view, 2);
        sViewsWithIds.put(R.id.bottom_divider, 3);
        sViewsWithIds.put(R.id.bottom_submit_button, 4);
        sViewsWithIds.put(R.id.card_container, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.cyb_cart, 7);
        sViewsWithIds.put(R.id.et_coupon, 8);
        sViewsWithIds.put(R.id.ll_coupon, 9);
        sViewsWithIds.put(R.id.nitroOverlay, 10);
        sViewsWithIds.put(R.id.place_order_bottom_layout, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.sticky_bottom_button, 13);
        sViewsWithIds.put(R.id.title_view, 14);
        sViewsWithIds.put(R.id.toolbar_items_recycler, 15);
        sViewsWithIds.put(R.id.toolbar_layout, 16);
        sViewsWithIds.put(R.id.toolbar_sub_header, 17);
        sViewsWithIds.put(R.id.toolbar_thumbnail, 18);
        sViewsWithIds.put(R.id.toolbar_title_view, 19);
        sViewsWithIds.put(R.id.toolbar_tv, 20);
        sViewsWithIds.put(R.id.toolbar_v2_shimmer, 21);
        sViewsWithIds.put(R.id.toolbar_view, 22);
        sViewsWithIds.put(R.id.top_cart_image, 23);
        sViewsWithIds.put(R.id.toolbar_sub_header_view, 24);
        sViewsWithIds.put(R.id.toolbar_text_cancel, 25);
        sViewsWithIds.put(R.id.top_text_view_1, 26);
        sViewsWithIds.put(R.id.top_text_view_2, 27);
        sViewsWithIds.put(R.id.upi_place_order, 28);
        // Slots 29 to 36 are this class's own fields; the array size passed to mapBindings must
        // stay one more than the highest slot.
        sViewsWithIds.put(R.id.footer_container, 29);
        sViewsWithIds.put(R.id.logo_image, 30);
        sViewsWithIds.put(R.id.primary_text, 31);
        sViewsWithIds.put(R.id.secondary_text, 32);
        sViewsWithIds.put(R.id.shimmer_view, 33);
        sViewsWithIds.put(R.id.bottom_frame, 34);
        sViewsWithIds.put(R.id.input_container, 35);
        sViewsWithIds.put(R.id.button_with_loader, 36);
    }

    public FragmentZomatoPayV3CartSdkBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree and puts each view whose id is in the table at that id's
        // slot, e.g. R.id.footer_container at 29; 37 is the array length, and the null stands for
        // no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 37, null, sViewsWithIds));
    }

    private FragmentZomatoPayV3CartSdkBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException; slot 0, the root, goes in as the coordinator layout.
        super(dataBindingComponent, view,
                (AppBarLayout) bindings[1],
                (LinearLayout) bindings[2],
                (View) bindings[3],
                (ZButtonWithLoader) bindings[4],
                (CardView) bindings[5],
                (CollapsingToolbarLayout) bindings[6],
                (CoordinatorLayout) bindings[0],
                (GenericCartButton) bindings[7],
                (ZInputTextType4) bindings[8],
                (LinearLayout) bindings[9],
                (BaseNitroOverlay) bindings[10],
                (FrameLayout) bindings[11],
                (View) bindings[12],
                (FrameLayout) bindings[13],
                (ZTextView) bindings[14],
                (RecyclerView) bindings[15],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[17],
                (ZRoundedImageView) bindings[18],
                (ZTextView) bindings[19],
                (ZTextView) bindings[20],
                (ShimmerView) bindings[21],
                (Toolbar) bindings[22],
                (ZLottieAnimationView) bindings[23],
                (Toolbar) bindings[24],
                (ZIconFontTextView) bindings[25],
                (ZTextView) bindings[26],
                (ZTextView) bindings[27],
                (LinearLayout) bindings[28]);
        // A view missing from the tree leaves its field null, since casting null passes it
        // through.
        this.footerContainer = (LinearLayout) bindings[29];
        this.logoImage = (ZRoundedImageView) bindings[30];
        this.primaryText = (ZTextView) bindings[31];
        this.secondaryText = (ZTextView) bindings[32];
        this.shimmerView = (ShimmerView) bindings[33];
        this.bottomFrame = (FrameLayout) bindings[34];
        this.inputContainer = (LinearLayout) bindings[35];
        this.buttonWithLoader = (ZButtonWithLoader) bindings[36];
        // Clears the root's plain tag; the binding is then stored under the separate
        // R.id.dataBinding key, so code holding only the view can find it.
        this.coordinatorRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first rebind, so the binding stays pending
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * With no variables or expressions, a rebind only resets the flag; nothing is written to the
     * views.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock as its writers, so a call on another thread sees the
        // latest value.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; ViewDataBinding schedules the rebind that later reaches
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id while storing nothing, so setting a variable never
        // fails and never changes the views.
        return true;
    }
}
