/*
 * Binds five id-mapped views and a ConstraintLayout root into ErrorSubmitBase, then marks itself
 * dirty. It holds no variables, so invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test a single dirty value.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public final class ErrorSubmitBinding extends ErrorSubmitBase {

    /**
     * Ids map to slots 1 to 5, with slot 0 kept for the root, so the public constructor asks for a
     * six-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tr_no_content_view, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.rejectButton, 4);
        sViewsWithIds.put(R.id.submitButton, 5);
    }

    public ErrorSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ErrorSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ErrorSubmitBase parameter order, not slot order: errorText comes
        // from slot 3 and noContentView from slot 1.
        super(bindingComponent, root
            , (ZTextView) bindings[3]
            , (ZButtonWithLoader) bindings[4]
            , (ZTouchInterceptRecyclerView) bindings[2]
            , (ZButtonWithLoader) bindings[5]
            , (NoContentView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last so the all-ones initial dirty value becomes 1 and a rebind is scheduled.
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
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
            // Accepts every variable id with true and stores nothing.
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
