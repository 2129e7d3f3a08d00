/*
 * Binds an image-and-labels layout given as an array of root views. mapBindings fills five slots
 * from the views' binding tags alone, because no id map is passed, and the private constructor
 * hands them to ImageFrameTextBinding. dirtyFlags is the only state: invalidateAll marks it 1 and
 * schedules a rebind, and executeBindings resets it to 0 without setting any view.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;

public final class ImageFrameLabelsBinding extends ImageFrameTextBinding {
    public long dirtyFlags;

    public ImageFrameLabelsBinding(DataBindingComponent bindingComponent, View[] viewArr) {
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 5, null, null));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private ImageFrameLabelsBinding(DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        // The slots map as 1 image, 0 frame, 4 title, 3 subtitle and 2 secondary image.
        super(bindingComponent, viewArr[0], (ZRoundedImageView) bindings[1], (FrameLayout) bindings[0], (StaticTextView) bindings[4], (StaticTextView) bindings[3], (ZRoundedImageView) bindings[2]);
        // -1 is replaced by 1 when invalidateAll runs at the end.
        this.dirtyFlags = -1;
        // All five mapped views lose their binding tag once the casts above have succeeded.
        this.image.setTag(null);
        this.frame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.secondaryImage.setTag(null);
        // Each root view in the array is tagged with this binding.
        setRootTag(viewArr);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
