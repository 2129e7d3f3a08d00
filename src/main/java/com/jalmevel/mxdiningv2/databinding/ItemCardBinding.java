/*
 * Binds a layout with several root views. The constructor maps the roots into four slots, stores
 * the four typed views in ItemCardBase, clears their tags and tags every root with this binding.
 * It binds no variables, so its dirty-flag methods only record whether a rebind is pending.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemCardBinding extends ItemCardBase {

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // No id table is passed, so no slot is filled by view id.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    private ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root; an empty roots array throws
        // ArrayIndexOutOfBoundsException here.
        super(bindingComponent, roots[0]
            , (ZRoundedImageView) bindings[0]
            , (ZSeparator) bindings[3]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[1]
            );
        // Each field is dereferenced, so a slot left null throws NullPointerException at this
        // step.
        this.image.setTag(null);
        this.separator.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(roots);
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
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
