/*
 * Shows one review highlight row as a text label with a coloured percentage and a progress bar,
 * both inside a ConstraintLayout whose visibility depends on the data. setVariable stores a
 * ReviewHighlightViewModel in data and registers it for observation. onChangeViewModel turns its
 * property changes into dirty bits, and executeBindings recomputes the text, visibility and
 * progress whenever any bit is set.
 */
package com.zomato.restaurantkit.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProgressBarTextBinding extends DualViewBinding {

    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 8 so that the first pass
     * binds everything.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout container;

    public ProgressBarTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree into 3 slots with no includes and no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProgressBarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the text view, slot 2 the progress bar and slot 0 the container, in that
        // order.
        super(bindingComponent, root, 1, (ZTextView) bindings[1], (ProgressBar) bindings[2]);
        ((ZTextView) this.primaryView).setTag(null);

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        ((ProgressBar) this.secondaryView).setTag(null);

        View mRoot = root;
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that bits set during binding are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that stay in force when the view model is null: visibility is overwritten
        // below, the text stays null and the progress stays 0.
        int containerVisibility = 0;
        boolean viewModelIsEmpty = false;
        SpannableString viewModelDataTextColorCount = null;
        ReviewHighlightViewModel viewModel = (ReviewHighlightViewModel) data;
        int viewModelDataCount = 0;

        // Bits: 0x1 view model replaced, 0x2 field 379, 0x4 field 436, 0x8 full invalidation.
        // Visibility, text and progress all use 15 = 8|4|2|1.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 15) != 0) {
                if (viewModel != null) {
                    // True when the text is non-empty or count is 0. True shows the container and
                    // false sets GONE; e.g. text "" with count 40 hides it. A null view
                    // model leaves false, so the row is hidden.
                    viewModelIsEmpty = !TextUtils.isEmpty(viewModel.text) || viewModel.count == 0;
                }
                if ((dirtyFlags & 15) != 0) {
                    dirtyFlags |= viewModelIsEmpty ? 0x20L : 0x10L;
                }
                containerVisibility = viewModelIsEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 15) != 0) {
                if (viewModel != null) {
                    // The label is the text plus " - " followed by the count and a percent sign
                    // coloured blue; for example, text "Service" with count 40 passes "Service - "
                    // and "40%".
                    ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor2(R.color.z_color_blue));
                    SpannableString viewModelTextColorCount = CommonLib.getSpannedText(viewModel.text + " - ",
                            viewModel.count + "%", span);
                    viewModelDataTextColorCount = viewModelTextColorCount;
                }
            }
            if ((dirtyFlags & 15) != 0) {
                if (viewModel != null) {
                    // The raw count is used directly as the progress value, so 40 sets the bar to
                    // 40.
                    viewModelDataCount = viewModel.count;
                }
            }
        }


        if ((dirtyFlags & 15) != 0) {
            TextViewBindingAdapter.setText((ZTextView) this.primaryView, viewModelDataTextColorCount);
        }
        if ((dirtyFlags & 15) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 15) != 0) {
            ((ProgressBar) this.secondaryView).setProgress(viewModelDataCount);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 8, which passes mask 15.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewHighlightViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewHighlightViewModel viewModel, int fieldId) {
        // fieldId 0 sets 0x1, 379 sets 0x2 and 436 sets 0x4, each returning true to schedule a
        // rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 379) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 436) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The variableId is ignored and any variable is cast to ReviewHighlightViewModel, so a
        // value of another type throws ClassCastException.
        ReviewHighlightViewModel viewModel = (ReviewHighlightViewModel) variable;
        // Registers the new view model as observed local field 0, so its property changes reach
        // onFieldChange; a previously registered model is replaced.
        updateRegistration(0, viewModel);
        this.data = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        // Sets bit 0x1 and asks for a rebind so the new model is shown on the next pass; the call
        // always returns true.
        requestRebind();
        return true;
    }

}
