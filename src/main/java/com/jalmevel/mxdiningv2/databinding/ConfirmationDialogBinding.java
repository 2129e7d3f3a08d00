/*
 * Binds a dialog layout with an image, a title, a message, a subtitle and negative and positive
 * buttons. mapBindings places them in a seven-slot array, and the private constructor passes six
 * of them to its superclass. The root LinearLayout in slot 0 only has its plain tag cleared and is
 * not passed on. Like the other bindings it has no variables, so its binding pass just clears
 * pendingFlags under the instance lock.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ConfirmationDialogBinding extends ActionButtonsBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts nonzero, so the binding reports pending work until the first executeBindings.
     */
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP.put(R.id.image, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.message, 3);
        VIEW_ID_MAP.put(R.id.subtitle, 4);
        VIEW_ID_MAP.put(R.id.negative_button, 5);
        VIEW_ID_MAP.put(R.id.positive_button, 6);
    }

    public ConfirmationDialogBinding(DataBindingComponent bindingComponent, View rootView) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, VIEW_ID_MAP));
    }

    private ConfirmationDialogBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Arguments are not in slot order: after the image (1) and title (2) come the negative and
        // positive buttons (5, 6), then subtitle (4) and last message (3), following the
        // superclass parameter order.
        super(bindingComponent, rootView, (ZRoundedImageView) bindings[1], (ZTextView) bindings[2], (ZButton) bindings[5], (ZButton) bindings[6], (ZTextView) bindings[4], (ZTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Lets DataBindingUtil find this binding from the root view later.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only clears the dirty flag.
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        // Schedules a pass that does nothing but reset the flag to zero.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int _localFieldId, Object _variable, int _mutatedFieldId) {
        // Nothing is observed, so no rebind is ever requested from here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }
}
