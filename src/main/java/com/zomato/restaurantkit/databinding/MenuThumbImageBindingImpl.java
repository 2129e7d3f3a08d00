/*
 * Rebuilds the children of the root LinearLayout from a SelectableItemViewModel on each binding
 * pass. setViewModel and the view model's change notices set dirty bits and ask for a rebind, and
 * executeBindings then clears the layout and adds the thumbs and the see-all text anew. The flags
 * are read and written only under the binding's lock, so a change that lands during a pass sets
 * fresh bits for the next one.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.SelectableItemViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_menu_thumb_image: a thumb of each menu page the view model holds (up to
 * MAX_THUMBS), a tap on one telling the view model its index, and, when there are more pages than
 * that, the view model's bottom text ("See all (n)"). Dirty bits: 0x1 view model replaced or
 * changed, 0x2 full invalidation.
 */
public final class MenuThumbImageBindingImpl extends ViewModelHolderBinding {
    public static final int MAX_THUMBS = 5;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public MenuThumbImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one slot, the root, is mapped; every other view is created in code during binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private MenuThumbImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 0x3L) == 0L) {
            return;
        }
        SelectableItemViewModel viewModel = this.viewModel;
        // Clearing first keeps a rebind from adding a second set of thumbs after the first; a null
        // view model leaves the row empty.
        this.mboundView0.removeAllViews();
        if (viewModel == null) {
            return;
        }
        int size = ResourceUtils.getDimensionPixelOffset(R.dimen.events_list_ctl_image_height);
        // Ends at MAX_THUMBS or at the first i for which isSelectedAt is false. If it is true for
        // indexes 0 to 2 only, the loop adds three thumbs and stops at 3; if it is true for eight,
        // it stops at 5.
        for (int i = 0; i < MAX_THUMBS && viewModel.isSelectedAt(i); i++) {
            ImageView thumb = new ImageView(this.mboundView0.getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.mboundView0.addView(thumb, new LinearLayout.LayoutParams(size, size));
            BindingUtils.setImageUrl(thumb, viewModel.getTextAt(i));
            // The lambda needs an effectively final copy of i, and it captures this pass's
            // viewModel.
            final int index = i;
            thumb.setOnClickListener(v -> viewModel.onItemClick(index));
        }
        if (viewModel.isSelectable()) {
            ZTextView seeAll = new ZTextView(this.mboundView0.getContext());
            TextViewBindingAdapter.setText(seeAll, viewModel.getBottomText());
            this.mboundView0.addView(seeAll);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (property 0) of the view model in slot 0 marks the binding
        // dirty.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(SelectableItemViewModel viewModel) {
        // Registering slot 0 first routes the new view model's change notices to onFieldChange and
        // stops the previous one's.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }
}
