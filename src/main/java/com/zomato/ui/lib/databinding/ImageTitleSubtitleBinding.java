/*
 * Binds a layout of a button, an image and two text views inside a frame, given as an array of
 * root views. mapBindings fills six slots: three by the ids in idIndexMap, and the frame, a
 * LinearLayout and the button through binding tags. The private constructor passes five of them up
 * to BottomButtonImageBinding. invalidateAll sets dirtyFlags to 1 and requests a rebind;
 * executeBindings only resets it to 0.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTitleSubtitleBinding extends BottomButtonImageBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.image, 3);
        sparseIntArray.put(R.id.title, 4);
        sparseIntArray.put(R.id.subtitle, 5);
    }

    public ImageTitleSubtitleBinding(DataBindingComponent bindingComponent, View[] viewArr) {
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 6, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private ImageTitleSubtitleBinding(DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        // The button comes from slot 2, the image from slot 3 and the frame from slot 0.
        super(bindingComponent, viewArr[0], (ZButton) bindings[2], (ZRoundedImageView) bindings[3], (FrameLayout) bindings[0], (ZTextView) bindings[5], (ZTextView) bindings[4]);
        // -1 sets every bit; invalidateAll below overwrites it with 1.
        this.dirtyFlags = -1;
        // Clears the tags on the button, the frame and the LinearLayout in slot 1, the three views
        // found by tag rather than by id.
        this.button.setTag(null);
        this.frame.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tags every root view in the array with this binding.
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
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
