/*
 * Binds the OTP layout by mapping four ids into a five-slot array, with the FrameLayout root in
 * slot 0, and passes the views to OtpBaseBinding. The binding has no variables or observed fields,
 * so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

public final class OtpFragmentBinding extends OtpBaseBinding {
    /**
     * tvOtpSent becomes titleText, otp_edit_text becomes the OTP field, resendOtp becomes the
     * resend button, and ncv becomes the NoContentView.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tvOtpSent, 1);
        sparseIntArray.put(R.id.otp_edit_text, 2);
        sparseIntArray.put(R.id.resendOtp, 3);
        sparseIntArray.put(R.id.ncv, 4);
    }

    public OtpFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots hold the root plus the four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private OtpFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in as 4, 2, 3, 1 to match OtpBaseBinding's argument order.
        super(bindingComponent, view, (NoContentView) bindings[4], (ZOtpEditText) bindings[2], (ZButton) bindings[3], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it for
        // this root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated here; clearing the flag is the whole rebind.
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
        // No observable fields are registered, so this reports no change for any input.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }
}
