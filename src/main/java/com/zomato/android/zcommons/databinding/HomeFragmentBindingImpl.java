/*
 * Builds a HomeFragmentBinding from an inflated view tree. mapBindings collects the views into a
 * twelve-slot array, and the private constructor casts the slots and hands them to the base class.
 * It then tags the view with this binding and requests a first rebind. The layout has no
 * variables, so the binding cycle only moves dirtyFlags between set and cleared: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * Maps view ids to array slots 2 through 11. Slots 0 and 1 are not listed, so mapBindings
     * fills them from the views' binding tags; those two views are the ones whose tags are cleared
     * in the constructor.
     */
    public static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    static {
        viewIndexMap.put(R.id.header_snippet_type_1_header, 2);
        viewIndexMap.put(R.id.root, 3);
        viewIndexMap.put(R.id.header_layout, 4);
        viewIndexMap.put(R.id.rv_back_arrow, 5);
        viewIndexMap.put(R.id.rv_header, 6);
        viewIndexMap.put(R.id.homeRecyclerView, 7);
        viewIndexMap.put(R.id.homeNitroOverlay, 8);
        viewIndexMap.put(R.id.shimmerLayout, 9);
        viewIndexMap.put(R.id.bottomButton, 10);
        viewIndexMap.put(R.id.ll_buttons, 11);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction until the
     * first executeBindings.
     */
    public long dirtyFlags = -1;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View model) {
        this(bindingComponent, model, mapBindings(bindingComponent, model, 12, null, viewIndexMap));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View model, Object[] smali) {
        // Slots go to fields as follows: bottomButton from 10, the root field from 4
        // (header_layout), appBarLayout from 1, buttonsLayout from 11 (ll_buttons),
        // headerBackArrow from 5 (rv_back_arrow), homeRecyclerView from 6 (rv_header) and
        // swipeRefreshLayout from 0. Class.cast throws ClassCastException on a wrong type and
        // passes null through.
        super(bindingComponent, model, com.zomato.ui.atomiclib.atom.ZButton.class.cast(smali[10]),
                androidx.constraintlayout.widget.ConstraintLayout.class.cast(smali[4]),
                com.google.android.material.appbar.AppBarLayout.class.cast(smali[1]),
                android.widget.LinearLayout.class.cast(smali[11]),
                com.zomato.ui.atomiclib.atom.ZIconFontTextView.class.cast(smali[5]),
                com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView.class.cast(smali[6]),
                com.zomato.ui.lib.utils.SwipeRefreshLayout.class.cast(smali[0]));
        // Views mapped by id that have no field of their own.
        View.class.cast(smali[2]);
        BaseNitroOverlay.class.cast(smali[8]);
        // Slot 7, the view with id homeRecyclerView, is only type-checked here as a Container; the
        // homeRecyclerView field holds slot 6.
        Container.class.cast(smali[7]);
        CoordinatorLayout.class.cast(smali[3]);
        FrameLayout.class.cast(smali[9]);
        this.appBarLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // This tag lets DataBindingUtil.getBinding(model) return this binding. It is set after
        // every field is assigned and before the first rebind is requested.
        model.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
