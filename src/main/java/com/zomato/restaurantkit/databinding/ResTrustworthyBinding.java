/*
 * Binds the title of a ResTrustworthyViewModel's data to a single text view inside a
 * ConstraintLayout. setViewModel registers the model as local field 0, so its field changes come
 * back through onFieldChange as dirty bits; invalidateAll sets 0x4. executeBindings clears the
 * flags under the lock and, if any of the three bits is set, rewrites the title.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ResTrustworthyBinding extends ResTrustworthyBaseBinding {
    /**
     * Bit 0x1 is set by setViewModel and by field id 0, bit 0x2 by field id 436, and bit 0x4 by a
     * full rebind.
     */
    public long mDirtyFlags = -1L;

    public ResTrustworthyBinding(DataBindingComponent loaderComponent, View root) {
        this(loaderComponent, root, ViewDataBinding.mapBindings(loaderComponent, root, 2, null, null));
    }

    private ResTrustworthyBinding(DataBindingComponent loaderComponent, View root, Object[] bindings) {
        // Mapped view 1 is handed to the base constructor, and view 0 is the ConstraintLayout
        // whose tag is cleared next.
        super(loaderComponent, root, (ZTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResTrustworthyViewModel vm = this.viewModel;
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        String viewViewModelDataTitle;
        // Missing data or a missing title shows as "". With no view model at all the text is set
        // to null.
        if (viewModelDirtyFlags != 0L && vm != null) {
            // read viewModel.data.title ?: ""
            ResTrustworthyData vmData = vm.getData();
            if (vmData != null) {
                viewViewModelDataTitle = vmData.getTitle();
                if (viewViewModelDataTitle == null) {
                    viewViewModelDataTitle = "";
                }
            } else {
                viewViewModelDataTitle = "";
            }
        } else {
            viewViewModelDataTitle = null;
        }
        if (viewModelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewViewModelDataTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
            return onChangeViewModel((ResTrustworthyViewModel) observable, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed field as dirty.
    private boolean onChangeViewModel(ResTrustworthyViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 436) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model is set only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(ResTrustworthyViewModel ViewModel) {
        // Registration comes first, so later field changes of the new model reach
        // onChangeViewModel as local field 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with property id 471, then schedules the rebind that
        // bit 0x1 asks for.
        notifyPropertyChanged(471);
        requestRebind();
    }
}
