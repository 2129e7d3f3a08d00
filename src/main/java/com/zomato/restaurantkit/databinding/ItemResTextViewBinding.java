/*
 * Binds an ItemResTextViewModel to a layout whose root is a single NitroTextView. setViewModel
 * registers the model as observable at local field 0, sets dirty bit 1 and schedules a rebind;
 * onFieldChange maps change id 0 to bit 1 and field id 135 to bit 2, and invalidateAll sets bit 4.
 * executeBindings snapshots and clears the flags under the lock, then reads the model's text and
 * its itemData values. Bits 1 and 4 (mask 5) rebind text, padding, colour, text type, line spacing
 * and link handling, while gravity also reacts to bit 2 (mask 7).
 */
package com.zomato.restaurantkit.databinding;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemResTextViewBinding extends ItemResTextBinding {
    public long dirtyFlags;
    public final NitroTextView textView;

    public ItemResTextViewBinding(DataBindingComponent dataBindingComponent, View view) {
        super(view, dataBindingComponent);
        this.dirtyFlags = -1L;
        // With no id table, slot 0 of the one-slot array is the root view itself, so the layout
        // root must be a NitroTextView.
        NitroTextView nitroTextView = (NitroTextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0];
        this.textView = nitroTextView;
        nitroTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change flagged during this pass set
            // for the next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemResTextViewModel itemResTextViewModel = this.viewModel;
        CharSequence text = null;
        // Example: a field 135 change alone gives dirty 2, so dirty & 5 is 0 and only the gravity
        // below is re-read and applied.
        long viewModelDirty = dirty & 7;
        int bottomPadding;
        int topPadding;
        int textColor;
        int textViewType;
        int lineSpacingExtra;
        int gravity;
        boolean shouldSetMovementMethod;
        int sidePadding;
        if (viewModelDirty != 0) {
            // A null model leaves every value at 0, false or null, so the views are reset instead
            // of skipped.
            if ((dirty & 5) != 0 && itemResTextViewModel != null) {
                bottomPadding = itemResTextViewModel.itemData.getBottomPadding();
                text = itemResTextViewModel.text;
                topPadding = itemResTextViewModel.itemData.getTopPadding();
                textColor = itemResTextViewModel.itemData.getTextColor();
                textViewType = itemResTextViewModel.itemData.getTextViewType();
                sidePadding = itemResTextViewModel.itemData.getSidePadding();
                shouldSetMovementMethod = itemResTextViewModel.itemData.getShouldSetMovementMethod();
                lineSpacingExtra = itemResTextViewModel.itemData.getLineSpacingExtra();
            } else {
                lineSpacingExtra = 0;
                bottomPadding = 0;
                topPadding = 0;
                shouldSetMovementMethod = false;
                textColor = 0;
                textViewType = 0;
                sidePadding = 0;
            }
            // Gravity is read whenever bit 1, 2 or 4 is set, and falls back to 0 for a null model.
            gravity = itemResTextViewModel != null ? itemResTextViewModel.itemData.getGravity() : 0;
        } else {
            gravity = 0;
            lineSpacingExtra = 0;
            bottomPadding = 0;
            topPadding = 0;
            sidePadding = 0;
            textColor = 0;
            textViewType = 0;
            shouldSetMovementMethod = false;
        }
        if ((dirty & 5) != 0) {
            // One side padding value is applied to both start and end.
            float sidePaddingValue = sidePadding;
            ViewBindingAdapter.setPaddingStart(this.textView, sidePaddingValue);
            ViewBindingAdapter.setPaddingEnd(this.textView, sidePaddingValue);
            TextViewBindingAdapter.setText(this.textView, text);
            this.textView.setNitroTextViewType(textViewType);
            ZListItemData.ztextview_color(this.textView, textColor);
            RestaurantSnippetViewModel.setTopMargin(this.textView, topPadding);
            ViewModelBindings.setBottomPadding(this.textView, bottomPadding);
            // Only the extra spacing is replaced; the view's current multiplier is passed back
            // unchanged.
            this.textView.setLineSpacing(lineSpacingExtra, this.textView.getLineSpacingMultiplier());
            // Link handling is installed only when the flag is true; a false flag makes no
            // movement-method call.
            if (shouldSetMovementMethod) {
                this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (viewModelDirty != 0) {
            this.textView.setGravity(gravity);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, where setViewModel registers the model, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        ItemResTextViewModel itemResTextViewModel = (ItemResTextViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId != 135) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        }
        return true;
    }

    @Override // com.zomato.restaurantkit.databinding.ItemResTextBinding
    public final void setViewModel(ItemResTextViewModel itemResTextViewModel) {
        // Registering first routes the new model's change notifications to onFieldChange and moves
        // local field 0 off any previous model.
        updateRegistration(0, itemResTextViewModel);
        this.viewModel = itemResTextViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is reported unknown; the model is set only through setViewModel.
        return false;
    }
}
