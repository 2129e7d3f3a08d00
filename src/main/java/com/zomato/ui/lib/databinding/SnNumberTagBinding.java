/*
 * Binds a layout of a logo, a number tag, a title and a subtitle under a ConstraintLayout root.
 * mapBindings fills five slots: the root in slot 0, and ivLogo, tvSnNumber, tvTitle and tvSubtitle
 * in slots 1 to 4. The private constructor passes slots 1 to 4, in order, to TagImageTextBinding
 * as image, tag, title and subtitle. dirtyFlags is the only state: it is 1 after invalidateAll
 * until executeBindings sets it to 0.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SnNumberTagBinding extends TagImageTextBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.ivLogo, 1);
        sparseIntArray.put(R.id.tvSnNumber, 2);
        sparseIntArray.put(R.id.tvTitle, 3);
        sparseIntArray.put(R.id.tvSubtitle, 4);
    }

    public SnNumberTagBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private SnNumberTagBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, the view with id tvSnNumber sits in slot 2, is cast to ZTag and becomes the
        // tag field.
        super(bindingComponent, view, (ZRoundedImageView) bindings[1], (ZTag) bindings[2], (ZTextView) bindings[3], (ZTextView) bindings[4]);
        // Every bit is set until invalidateAll writes 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view so it can be mapped back to this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as executeBindings and invalidateAll, so a write from another thread is seen.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requests the rebind outside the lock.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
}
