/*
 * Binds a restaurant card layout rooted at a ConstraintLayout that holds one view stub for media.
 * mapBindings fills 28 slots: the root in slot 0 and the 27 ids from idIndexMap in slots 1 to 27.
 * Only the ViewStub in slot 2 reaches ViewStubBinding, wrapped in a ViewStubProxy. The proxy is
 * linked to this binding before the first invalidateAll. Each executeBindings clears dirtyFlags
 * and then runs the bindings of the stub's inflated layout when there is one.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.partner.dining.R;

public final class RestaurantCardBinding extends ViewStubBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings.
     */
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        // The private constructor reads bindings[2] as a ViewStub, so changing this index breaks
        // that cast.
        sparseIntArray.put(R.id.media_container_view_stub, 2);
        sparseIntArray.put(R.id.bottom_right_image, 3);
        sparseIntArray.put(R.id.bottom_right_text, 4);
        sparseIntArray.put(R.id.image_bottom_barrier, 5);
        sparseIntArray.put(R.id.title, 6);
        sparseIntArray.put(R.id.subtitle1, 7);
        sparseIntArray.put(R.id.subtitle2, 8);
        sparseIntArray.put(R.id.note_image, 9);
        sparseIntArray.put(R.id.subtitle3, 10);
        sparseIntArray.put(R.id.subtitle4, 11);
        sparseIntArray.put(R.id.bottom_barrier, 12);
        sparseIntArray.put(R.id.rating_snippet, 13);
        sparseIntArray.put(R.id.price_box, 14);
        sparseIntArray.put(R.id.price_title, 15);
        sparseIntArray.put(R.id.price_subtitle, 16);
        sparseIntArray.put(R.id.left_barrier, 17);
        sparseIntArray.put(R.id.topLeftTag, 18);
        sparseIntArray.put(R.id.image_tag_top_container, 19);
        sparseIntArray.put(R.id.image_tag_top_container_1, 20);
        sparseIntArray.put(R.id.image_tag_top_container_2, 21);
        sparseIntArray.put(R.id.bottom_tag, 22);
        sparseIntArray.put(R.id.horizontalScrollVIew, 23);
        sparseIntArray.put(R.id.bottom_text, 24);
        sparseIntArray.put(R.id.top_right_action_container, 25);
        sparseIntArray.put(R.id.top_right_action, 26);
        sparseIntArray.put(R.id.topTitle, 27);
    }

    public RestaurantCardBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count is one more than the highest index in idIndexMap, 27, with slot 0 left
        // for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private RestaurantCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The proxy wraps the stub so its inflated layout and that layout's binding can be reached
        // later through viewStub.
        super(bindingComponent, view, new ViewStubProxy((ViewStub) bindings[2]));
        // -1 sets every bit; invalidateAll overwrites it with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Done before invalidateAll, so the proxy already refers to this binding when requestRebind is reached.
        this.viewStub.setContainingBinding(this);
        // Tags the root view so it can be mapped back to this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Also runs the bindings of the inflated view stub, if any.
        ViewDataBinding stubBinding = this.viewStub.getBinding();
        // getBinding is null until the stub has been inflated into a bound layout, and then
        // nothing more runs.
        if (stubBinding != null) {
            // Runs outside the synchronized block, so the nested binding executes without holding
            // this binding's lock.
            executeBindingsOn(stubBinding);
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
        // Requests the rebind after the lock has been released.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
