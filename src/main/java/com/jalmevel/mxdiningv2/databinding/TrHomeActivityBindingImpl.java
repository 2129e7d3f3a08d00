/*
 * Concrete binding for fragment_tr_home: mapBindings places each of the twelve identified views in
 * its numbered slot, the private constructor casts them into the superclass fields, and the root
 * is tagged with this binding. No variables exist, so executeBindings only clears the dirty flag.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;

public final class TrHomeActivityBindingImpl extends TrHomeActivityBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 come from these ids and slot 0 is the root, which gives the array size of
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tr_no_content_view, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.top_title, 3);
        sViewsWithIds.put(R.id.searchBar, 4);
        sViewsWithIds.put(R.id.pillView, 5);
        sViewsWithIds.put(R.id.pullToRefresh, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottom_container, 8);
        sViewsWithIds.put(R.id.icon1, 9);
        sViewsWithIds.put(R.id.icon2, 10);
        sViewsWithIds.put(R.id.bottom_container_title, 11);
        sViewsWithIds.put(R.id.fab_add_booking, 12);
    }
    public TrHomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private TrHomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 2 (backIcon) and the last is slot 1 (the empty-state view). A slot
        // whose id is missing from the layout arrives as null and is stored as null.
        super(bindingComponent, root
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[11]
            , (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[12]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[9]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[10]
            , (com.zomato.android.zcommons.filters.pills.view.HorizontalPillView) bindings[5]
            , (com.zomato.ui.lib.utils.SwipeRefreshLayout) bindings[6]
            , (com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView) bindings[7]
            , (com.zomato.ui.atomiclib.molecules.VSearchBar) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
            , (com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from the root view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, and this narrows it to 0x1 before requesting
            // a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
