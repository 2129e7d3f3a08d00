/*
 * Binds a RecyclerView and an overlay on top of it to a RecyclerViewModelContract. The overlay is
 * given the view model's overlay data, and the view model is handed the RecyclerView to set up.
 * Bit 0x1 means a new view model or a whole-object change, 0x2 property 242, and 0x4 the initial
 * bind. The overlay refreshes on any of them, but the list is set up only on 0x1 or 0x4. A
 * property-242 change therefore updates the overlay without setting up the list again.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;

public final class SimpleRvOverlayBinding extends com.zomato.ui.android.databinding.SimpleRvBinding2 {
    public final NitroOverlay overlay;

    public SimpleRvOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no id map: 0 is the container, 1 the RecyclerView and 2 the overlay.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private SimpleRvOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.container.setTag(null);
        // The overlay is kept in this class; the superclass holds only the container and the list.
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract viewModel = mViewModel;
        NitroOverlayData viewModelOverlayData = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves the data null, so the overlay receives setItem(null).
                if (viewModel != null) {
                    // read viewModel.getOverlayData()
                    viewModelOverlayData = viewModel.getOverlayData();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                BaseNitroOverlay viewOverlay = this.overlay;
                viewOverlay.setItem(viewModelOverlayData);
        }
        // Skipped for a null view model. It runs again each time a new view model is set, as well
        // as on the initial bind.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModel.setupRecyclerView(recyclerView);
        }
    }
    /**
     * Although it is declared after the methods, the initializer runs before the constructor body,
     * so the constructor's invalidateAll overwrites it with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 falls in both masks, so the first executeBindings both fills the overlay and sets up the
            // list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract ViewModel) {
        // Registers on slot 0 so the view model's property changes reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 469, then requests a rebind.
        notifyPropertyChanged(469);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return innerViewModelOnPropertyChanged((com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract) object, fieldId);
            default :
                return false;
        }
    }
    private boolean innerViewModelOnPropertyChanged(com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract viewModel, int localFieldId) {
        switch (localFieldId) {
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // Property 242 sets only 0x2, which falls in the overlay mask 0x7 but not the setup
            // mask 0x5.
            case 242:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

}
