/*
 * Binds a RecyclerViewModelContract to a screen with a toolbar, a recycler view and an overlay.
 * setSimpleRvItem stores the model and observes it in slot 0, and its changes set bits in
 * dirtyFlags. On a swap or a full rebind, executeBindings has the model set up the recycler view;
 * on any change, it pushes the model's overlay data to the overlay.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract;

/**
 * Bits: 1 means the model was swapped, 2 means property 242 changed, and 4 is the full rebind from
 * invalidateAll.
 */
public final class SimpleRvItemBinding extends SimpleRvBinding {
    /**
     * Lists views that have an id but no binding expression; the toolbar goes to slot 3.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final NitroOverlay overlayView;

    static {
        SparseIntArray mViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = mViewsWithIds;
        mViewsWithIds.put(R.id.toolbar, 3);
    }

    public SimpleRvItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root layout, 1 the recycler view, 2 the overlay and 3 the toolbar
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private SimpleRvItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (RelativeLayout) bindings[0], (Toolbar) bindings[3]);
        // All bits stay set until invalidateAll narrows them to 4.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.overlayView = (NitroOverlay) bindings[2];
        this.overlayView.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        NitroOverlayData overlayData;
        long dirtyFlags;
        // Read and clear under the lock, so concurrent changes schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecyclerViewModelContract recyclerViewModelContract = this.viewModel;
        // Overlay data is fetched for any bit; without a model it stays null, and the overlay is
        // given null.
        if ((7 & dirtyFlags) == 0 || recyclerViewModelContract == null) {
            overlayData = null;
        } else {
            overlayData = recyclerViewModelContract.getOverlayData();
        }
        // Mask 5 leaves out bit 2, so a 242 change refreshes only the overlay: 2 & 5 = 0 while 2 &
        // 7 = 2.
        if ((dirtyFlags & 5) != 0 && recyclerViewModelContract != null) {
            recyclerViewModelContract.setupRecyclerView(this.recyclerView);
        }
        if ((dirtyFlags & 7) != 0) {
            this.overlayView.setItem(overlayData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks, so the next pass sets up the recycler view and the
            // overlay.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RecyclerViewModelContract) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the model comes only through setSimpleRvItem.
        return false;
    }

    @Override
    public final void setSimpleRvItem(RecyclerViewModelContract recyclerViewModelContract) {
        // Slot 0 now watches the new model, so its property changes reach onChangeViewModel.
        updateRegistration(0, recyclerViewModelContract);
        this.viewModel = recyclerViewModelContract;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces property 469 to listeners of this binding.
        notifyPropertyChanged(469);
        requestRebind();
    }

    private boolean onChangeViewModel(RecyclerViewModelContract recyclerViewModelContract, int fieldId) {
        // Field 0 (all properties) gets the swap bit, so the recycler view is set up again too.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 242) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
