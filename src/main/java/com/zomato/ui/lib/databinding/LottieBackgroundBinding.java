/*
 * Binds a layout with a Lottie animation background, a background image and two text views under a
 * ConstraintLayout root. mapBindings fills five slots, with slot 0 taking the root and slots 1 to
 * 4 filled by the ids in idIndexMap. The private constructor casts four of them for
 * LottieImageTextBinding. No variables exist, so dirtyFlags only says whether a rebind is pending.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LottieBackgroundBinding extends LottieImageTextBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.lottieAnimationBackground, 1);
        sparseIntArray.put(R.id.imageBackground, 2);
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(R.id.subtitle, 4);
    }

    public LottieBackgroundBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private LottieBackgroundBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments come from slots 2, 1, 4 and 3 in that order: the background image, the
        // animation, then the two text views.
        super(bindingComponent, view, (ZRoundedImageView) bindings[2], (ZLottieAnimationView) bindings[1], (ZTextView) bindings[4], (ZTextView) bindings[3]);
        // Every bit set here is replaced by 1 in invalidateAll.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the root view be mapped back to this binding through the R.id.dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        // invalidateAll runs last, once the view fields and tags are in place; it sets dirtyFlags to 1 and
        // then calls requestRebind.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running the bindings just clears the pending state.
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
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
