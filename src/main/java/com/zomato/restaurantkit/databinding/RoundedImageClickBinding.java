/*
 * Binds a rounded image inside a frame and wires a ClickCallback to it. Data changes in slot 0 set
 * bit 1, and invalidateAll sets bit 2. executeBindings attaches the click listener only for bit 2
 * and applies the image for either bit.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResImageData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class RoundedImageClickBinding extends RoundedImageBaseBinding implements ClickCallback.ClickListener {
    public long mDirtyFlags = -1;
    public final ClickCallback mboundView0;

    public RoundedImageClickBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings finds two views: the frame at index 0 and the image at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private RoundedImageClickBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RoundedImageView) bindings[1], (FrameLayout) bindings[0]);
        this.image.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created with this as listener and id 1, before invalidateAll, so the first pass has a
        // listener to attach.
        this.mboundView0 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps changes made mid-pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        long dataDirty = dirtyFlags & 3;
        // Bit 2 only comes from invalidateAll, so the listener is attached on the initial pass and
        // on later full refreshes, but not on data changes.
        if ((dirtyFlags & 2) != 0) {
            this.image.setOnClickListener(this.mboundView0);
        }
        if (dataDirty != 0) {
            ViewModelBindings.setImage(this.image, null);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ResImageData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeData(ResImageData data, int fieldId) {
        // Only field id 0, a whole-object change, sets bit 1, and other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
