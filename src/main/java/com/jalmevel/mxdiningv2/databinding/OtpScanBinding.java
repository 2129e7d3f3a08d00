/*
 * Binds the eleven mapped views of a layout with a CoordinatorLayout root, a camera PreviewView
 * and an OTP field into CameraOtpBinding, then marks itself dirty. Seven views go to the
 * superclass constructor, three are only type-checked locally, and slot 0 is the root. No
 * variables exist, so the dirty-flag methods only track whether a rebind was requested.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

public final class OtpScanBinding extends CameraOtpBinding {

    /**
     * Ten ids fill slots 1 to 10 and the root takes slot 0, giving the 11-slot array in the public
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewView, 1);
        sViewsWithIds.put(R.id.scanText, 2);
        sViewsWithIds.put(R.id.backIcon, 3);
        sViewsWithIds.put(R.id.bottomSheet, 4);
        sViewsWithIds.put(R.id.or, 5);
        sViewsWithIds.put(R.id.bottomSheetBg, 6);
        sViewsWithIds.put(R.id.bottomSheetView, 7);
        sViewsWithIds.put(R.id.bottomSheetText, 8);
        sViewsWithIds.put(R.id.otp_edit_text, 9);
        sViewsWithIds.put(R.id.bottomButton, 10);
    }

    public OtpScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private OtpScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the CameraOtpBinding parameter order, which differs from slot
        // order: the back icon is slot 3, the bottom button slot 10 and the preview slot 1.
        // bottomSheetView (slot 7) is passed as a plain View.
        super(bindingComponent, root
            , (ZIconFontTextView) bindings[3]
            , (ZButtonWithLoader) bindings[10]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (View) bindings[7]
            , (ZOtpEditText) bindings[9]
            , (PreviewView) bindings[1]
            );
        // Views without a field are still type-checked
        ZTextView bottomSheetText = (ZTextView) bindings[8];
        ZTextView orText = (ZTextView) bindings[5];
        ZTextView scanText = (ZTextView) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after every cast succeeds; it sets the dirty value to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
            // Stores nothing and returns true for any variable id.
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
