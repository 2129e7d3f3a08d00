/*
 * Binds a dining card layout. It collects the root and twenty-four id-mapped views into a 25-slot
 * array and hands twenty of them to TaggedItemBinding, in the order that constructor expects.
 * Barriers and separators are read from the array but kept only as locals. The binding has no
 * variables or observed fields, so executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.ZImageTagView;

public final class DiningCardBinding extends TaggedItemBinding {
    /**
     * Each value is a slot index in the mapBindings array, so the values must stay unique and
     * below 25; slot 0 is taken by the root.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.top_title, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.subtitle, 3);
        sparseIntArray.put(R.id.tag1, 4);
        sparseIntArray.put(R.id.tag3, 5);
        sparseIntArray.put(R.id.separator, 6);
        sparseIntArray.put(R.id.subtitle3, 7);
        sparseIntArray.put(R.id.subtitle4, 8);
        sparseIntArray.put(R.id.subtitle5, 9);
        sparseIntArray.put(R.id.subtitle6, 10);
        sparseIntArray.put(R.id.barrierSubtitles, 11);
        sparseIntArray.put(R.id.subtitle7, 12);
        sparseIntArray.put(R.id.subtitle8, 13);
        sparseIntArray.put(R.id.subtitle9, 14);
        sparseIntArray.put(R.id.subtitle10, 15);
        sparseIntArray.put(R.id.bottomContainerBottomBarrier, 16);
        sparseIntArray.put(R.id.separator2, 17);
        sparseIntArray.put(R.id.middleContainer, 18);
        sparseIntArray.put(R.id.middleContainerLeftImage, 19);
        sparseIntArray.put(R.id.middleContainerTitle, 20);
        sparseIntArray.put(R.id.tag2, 21);
        sparseIntArray.put(R.id.bottom_container, 22);
        sparseIntArray.put(R.id.topRightActionContainer, 23);
        sparseIntArray.put(R.id.topRightIcon, 24);
    }

    public DiningCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 25 is the highest mapped index, 24 for topRightIcon, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, viewIdMap));
    }

    private DiningCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow TaggedItemBinding's constructor, not the id numbering. bottom_container
        // at slot 22 comes first and top_title at slot 1 comes last. The three tag views are
        // passed as tag1, tag2, tag3 from slots 4, 21 and 5.
        super(bindingComponent, view, (LinearLayout) bindings[22], (LinearLayout) bindings[18], (ZRoundedImageView) bindings[19], (ZTextView) bindings[20], (ZTextView) bindings[3], (ZTextView) bindings[15], (ZTextView) bindings[7], (ZTextView) bindings[8], (ZTextView) bindings[9], (ZTextView) bindings[10], (ZTextView) bindings[12], (ZTextView) bindings[13], (ZTextView) bindings[14], (ZImageTagView) bindings[4], (ZImageTagView) bindings[21], (ZImageTagView) bindings[5], (ZTextView) bindings[2], (ZTextView) bindings[23], (ZIconFontTextView) bindings[24], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Mapped views that are not exposed as fields
        Barrier barrierSubtitles = (Barrier) bindings[11];
        // These casts keep the views only as locals; a view of another class under one of these
        // ids fails here with ClassCastException.
        Barrier bottomContainerBottomBarrier = (Barrier) bindings[16];
        View separator = (View) bindings[6];
        View separator2 = (View) bindings[17];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keying the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it from
        // the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view; clearing the flag is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }
}
