/*
 * Binds a recommended-item card of a title, three rounded images and a container to an
 * ItemRecommendedByVM observed as local field 0. Observed field ids are turned into single dirty
 * bits by onChangeData, and executeBindings applies each view update whose bit mask is hit. A full
 * invalidation sets bit 0x40, which every mask includes, so all views are refreshed on the first
 * pass.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRecommendedByVM;
import com.zomato.ui.android.mvvm.util.BindingUtils;

public final class ItemRecommendedBinding extends ItemRecommendedBaseBinding  {

    /**
     * Views reached by id and not by binding expression: R.id.title gets slot 6,
     * R.id.firstGuideline 7 and R.id.secondGuideline 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x20 come from onChangeData and 0x40 is a full invalidation; the constructor's
     * invalidateAll turns the starting -1 into 0x40.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.firstGuideline, 7);
        sViewsWithIds.put(R.id.secondGuideline, 8);
    }

    public ItemRecommendedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree into 9 slots, with slots 6 to 8 filled from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemRecommendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the text, slots 7 and 8 the guidelines, slots 2 to 4 the three images, slot 1
        // the container and slot 0 the outer root.
        super(bindingComponent, root,
                (NitroTextView) bindings[5],
                (Guideline) bindings[7],
                (RoundedImageView) bindings[2],
                (RoundedImageView) bindings[3],
                (RoundedImageView) bindings[4],
                (Guideline) bindings[8],
                (ConstraintLayout) bindings[1]);

        ((NitroTextView) this.primaryView).setTag(null);
        ((RoundedImageView) this.imageFirst).setTag(null);
        ((RoundedImageView) this.imageSecond).setTag(null);
        ((RoundedImageView) this.imageThird).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) this.container).setTag(null);
        // Tags the root with this binding under R.id.dataBinding so the binding can be found again
        // from its view.
        View mRoot = root;
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step; bits set while binding runs wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x61 = 0x40|0x20|0x1: the text updates on a full invalidation, on a fieldId 0 change or
        // on fieldId 95 (bit 0x20).
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText((NitroTextView) this.primaryView, null);
        }
        // 0x45 = 0x40|0x4|0x1, so the first image reacts to fieldId 132.
        if ((dirtyFlags & 0x45L) != 0) {
            BindingUtils.loadImage((RoundedImageView) this.imageFirst, null);
        }
        // 0x49 adds bit 0x8, so the second image reacts to fieldId 336.
        if ((dirtyFlags & 0x49L) != 0) {
            BindingUtils.loadImage((RoundedImageView) this.imageSecond, null);
        }
        // 0x51 adds bit 0x10, so the third image reacts to fieldId 433.
        if ((dirtyFlags & 0x51L) != 0) {
            BindingUtils.loadImage((RoundedImageView) this.imageThird, null);
        }
        // 0x43 adds bit 0x2, so the container visibility reacts to fieldId 176.
        if ((dirtyFlags & 0x43L) != 0) {
            ((ConstraintLayout) this.container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x40, which is part of every mask, so every view is
            // rebound.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((ItemRecommendedByVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ItemRecommendedByVM data, int fieldId) {
        // Each known id sets one bit and returns true to schedule a rebind: 0→0x1, 176→0x2,
        // 132→0x4, 336→0x8, 433→0x10 and 95→0x20; for example, fieldId 336 sets 0x8 and only the
        // second image is touched. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 336) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 433) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic setter.
        return false;
    }
}
