/*
 * Maps the seven-slot unlock slider layout into ProgressSeekBarBaseBinding and keeps one dirty
 * flag. The constructor casts each slot, clears the ConstraintLayout's tag and tags the view with
 * this binding. It then calls invalidateAll, which sets the flag to 1 and schedules
 * executeBindings. That pass only resets the flag to zero, so hasPendingBindings is true exactly
 * between an invalidation and the next rebind.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZProgressLoader;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProgressSeekBarBinding extends ProgressSeekBarBaseBinding {

    
    /**
     * Slots 1 to 6 come from view ids. Slot 0, the ConstraintLayout, comes from its tag and is the
     * only tag cleared.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.seekBar, 1);
        viewIdMap.put(R.id.rightTitle, 2);
        viewIdMap.put(R.id.leftTitle, 3);
        viewIdMap.put(R.id.lockedBg, 4);
        viewIdMap.put(R.id.lockedImage, 5);
        viewIdMap.put(R.id.progress_loader, 6);
    }
    
    public long dirtyFlags;

    
    public ProgressSeekBarBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null,
                viewIdMap));
    }

    
    private ProgressSeekBarBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings) {
        // leftTitle in slot 3 becomes titleText and rightTitle in slot 2 becomes subtitleText.
        // lockedBg becomes frame and lockedImage becomes image.
        super(bindingComponent,view,
              (ZTextView) bindings[3],
              (FrameLayout) bindings[4],
              (ZRoundedImageView) bindings[5],
              (ZProgressLoader) bindings[6],
              (ZTextView) bindings[2],
              (ConstraintLayout) bindings[0],
              (SeekBar) bindings[1]);
        // Every bit is set here, and invalidateAll replaces the value with 1.
        this.dirtyFlags = -1L;

        this.root.setTag(null);
        // Tagging the single root with this binding lets DataBindingUtil.getBinding return it for
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every id is reported as handled, and the value is dropped.
        return true;
    }

}
