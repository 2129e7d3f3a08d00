package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemCardBinding extends ItemCardBase {

    /**
     * Built from several root views. roots must hold at least one, since roots[0] becomes the
     * binding root.
     */
    public ItemCardBinding(androidx.databinding.b_2 bindingComponent, View[] roots) {
        // Four slots, 0 to 3, are read below. null is passed where the other bindings pass an id
        // map.
        this(bindingComponent, roots, ViewDataBinding.Q4(bindingComponent, roots, 4, null));
    }
    private ItemCardBinding(androidx.databinding.b_2 bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (ZRoundedImageView) bindings[0]
            , (ZSeparator) bindings[3]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[1]
            );
        // Each field view's tag is cleared here rather than a single root's tag.
        this.image.setTag(null);
        this.separator.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        c5(roots);
        N4();
    }

    @Override
    public final void F4() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L4() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void N4() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        U4();
    }

    @Override
    public final boolean S4(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean d5(Object variable)  {
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
