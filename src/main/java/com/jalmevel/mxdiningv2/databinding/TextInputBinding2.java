/*
 * Binds the text-input layout by mapping three ids into a four-slot array, with a FrameLayout root
 * in slot 0. The button and field go to TextInputBaseBinding, while the surrounding
 * TextInputLayout is cast but not kept. The binding has no variables or observed fields, so a
 * rebind only clears the dirty flag.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class TextInputBinding2 extends TextInputBaseBinding {
    /**
     * textInputLayout takes slot 1, textInputET takes slot 2 and continueButton takes slot 3.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.textInputLayout, 1);
        sparseIntArray.put(R.id.textInputET, 2);
        sparseIntArray.put(R.id.continueButton, 3);
    }

    public TextInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private TextInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 goes first because the superclass takes the button before the field.
        super(bindingComponent, view, (ZButton) bindings[3], (TextInputEditText) bindings[2]);
        this.mDirtyFlags = -1L;
        // Mapped view that is not exposed as a field
        TextInputLayout textInputLayout = (TextInputLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it
        // from the root.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Accepts any id and stores nothing, so there is no variable to set on this binding.
        return true;
    }
}
