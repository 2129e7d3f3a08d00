/*
 * Binds a loading row whose single text shows the message of the LoadingData held by the view
 * model. Two observables are tracked: slot 1 is the view model set through setViewModel, and slot
 * 0 is its loadingData. Slot 0 is registered again on each executeBindings pass, so a replaced
 * LoadingData is followed. Changes set bit 1, 2 or 4 and invalidateAll sets 8; any of them makes
 * executeBindings rewrite the text.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.reviews.writereview.tag.LoadingData;
import com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel;

public final class LoadingItemBinding2 extends LoadingItemBinding {
    public long dirtyFlags;
    public final NitroTextView loadingText;

    public LoadingItemBinding2(DataBindingComponent bindingComponent, View view) {
        // The 2-slot array holds the root FrameLayout in slot 0 and the loading text in slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private LoadingItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, bindingComponent);
        // -1 marks every bit until invalidateAll at the end of the constructor sets 8.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.loadingText = (NitroTextView) bindings[1];
        this.loadingText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        LoadingData loadingData;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadingItemViewModel loadingItemViewModel = this.viewModel;
        String message = null;
        // 15 covers bits 1 and 4 (LoadingData), 2 (view model) and 8 (invalidateAll). For example,
        // a change of property 426 sets 4, and 15 & 4 is non-zero, so the text is rewritten.
        long changed = 15 & flags;
        if (changed != 0) {
            if (loadingItemViewModel != null) {
                loadingData = loadingItemViewModel.loadingData;
            } else {
                loadingData = null;
            }
            // Registering here points slot 0 at the current LoadingData, or clears it when that is
            // null, so later changes of that object reach onFieldChange.
            updateRegistration(0, loadingData);
            if (loadingData != null) {
                // message stays null when there is no view model or no LoadingData, which clears
                // the text.
                message = loadingData.message;
            }
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.loadingText, message);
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LoadingData and slot 1 the view model; other slots return false.
        if (localFieldId == 0) {
            return onChangeViewModelLoadingData((LoadingData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        // The cast checks the type of the changed object.
        LoadingItemViewModel loadingItemViewModel = (LoadingItemViewModel) object;
        return onChangeViewModel(fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the view model comes only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(LoadingItemViewModel loadingItemViewModel) {
        updateRegistration(1, loadingItemViewModel);
        this.viewModel = loadingItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    private boolean onChangeViewModelLoadingData(LoadingData loadingData, int fieldId) {
        // Field id 0 (whole-object change) sets bit 1 and property 426 sets bit 4. Both lead to a
        // rebind, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId != 426) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        }
        return true;
    }

    /**
     * Called for slot 1; only field id 0 marks the view model dirty through bit 2.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
