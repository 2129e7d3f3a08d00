/*
 * Binds a LinearLayout root with a text input field (slot 1) and bottom text (slot 2) into
 * TextInputBase. No variables exist, so invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and test a dirty value.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public final class TextInputBinding3 extends TextInputBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputField, 1);
        sViewsWithIds.put(R.id.bottomText, 2);
    }

    public TextInputBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two mapped ids plus the root in slot 0 give three slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TextInputBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottomText from slot 2 comes first to match the base constructor's parameter order.
        super(bindingComponent, root
            , (ZTextView) bindings[2]
            , (ZTextInputField) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the dirty bits.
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
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
