/*
 * Maps the carousel layout's views into CarouselBaseBinding and keeps one dirty flag. The
 * constructor fills four slots and clears the root's tag. It tags the view with this binding so
 * DataBindingUtil can find it again, and calls invalidateAll to schedule a rebind. executeBindings
 * then only sets the flag back to zero.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView;

public final class CarouselSwipeBinding extends CarouselBaseBinding {

    
    /**
     * Slots 1 to 3 are looked up by view id. Slot 0, the root FrameLayout, comes from its tag
     * instead, which is why only that tag is cleared.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.media, 1);
        viewIdMap.put(R.id.left_swipe_button, 2);
        viewIdMap.put(R.id.right_swipe_button, 3);
    }
    
    public long dirtyFlags;

    
    public CarouselSwipeBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    
    private CarouselSwipeBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings) {
        // Slot 2 is left_swipe_button and slot 3 is right_swipe_button, while slot 1, R.id.media,
        // becomes carousel.
        super(bindingComponent,view,
              (ZIconFontTextView) bindings[2],
              (CarouselGalleryView) bindings[1],
              (ZIconFontTextView) bindings[3]);
        this.dirtyFlags = -1L;

        final FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable was registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

}
