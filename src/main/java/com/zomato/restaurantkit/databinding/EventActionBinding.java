/*
 * Binds a CountableViewModel to a LinearLayout container that holds an EventActionSnippet.
 * setViewModel registers the model as observed field 0, marks bit 1 and requests a rebind, and
 * model notifications reach onFieldChange, which marks the same bit. executeBindings later takes
 * and clears the dirty bits under the lock and pushes the index, count and header item into the
 * views. dirtyFlags is the state these methods share, and each access to it synchronizes on the
 * binding.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.CountableViewModel;
import com.zomato.ui.android.snippets.EventActionSnippet;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class EventActionBinding extends BaseViewModelBinding {
    /**
     * Bit 1 means the model was replaced or changed, and bit 2 means a full rebind; starting at -1
     * sets every bit, so nothing is skipped before the first pass.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;
    public final EventActionSnippet eventSnippet;

    public EventActionBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and fills two slots: the container at index 0 and
        // the snippet at index 1, which the private constructor casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private EventActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, bindingComponent);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.eventSnippet = (EventActionSnippet) bindings[1];
        this.eventSnippet.setTag(null);
        // Tagging the root lets data binding find this instance again from the view; invalidateAll
        // then schedules the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        ClickDispatcher clickDispatcher;
        int index;
        int visibility;
        long flags;
        // The flags are copied and cleared under one lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountableViewModel countableViewModel = this.viewModel;
        // Mask 3 covers both bits, so a flags value of 1 after setViewModel or 2 after
        // invalidateAll each gives a non-zero result.
        long viewModelFlags = flags & 3;
        if (viewModelFlags != 0 && countableViewModel != null) {
            clickDispatcher = countableViewModel.getHeaderItem();
            index = countableViewModel.getIndex();
            visibility = countableViewModel.getCount();
        } else {
            // With no model the views still get defaults: index 0, visibility 0 (View.VISIBLE) and
            // a null share listener.
            index = 0;
            clickDispatcher = null;
            visibility = 0;
        }
        if (viewModelFlags != 0) {
            ViewModelBindings.bindIndex(this.container, index);
            this.eventSnippet.setVisibility(visibility);
            this.eventSnippet.setShareClickListener(clickDispatcher);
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
            // Assignment replaces any pending bits with bit 2, which alone is enough to pass the
            // mask in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // The generic setter accepts no variable id, so the model can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, where setViewModel registered the model, is handled; other ids are
        // reported as not consumed.
        return onChangeViewModel((CountableViewModel) obj, fieldId);
    }

    private boolean onChangeViewModel(CountableViewModel countableViewModel, int fieldId) {
        // Only field id 0 marks bit 1; any specific property id returns false and causes no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(CountableViewModel countableViewModel) {
        // Registering under local field 0 routes model changes through onFieldChange. Bit 1 forces the data
        // branch.
        updateRegistration(0, countableViewModel);
        this.viewModel = countableViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told about property id 469 before the rebind is requested.
        notifyPropertyChanged(469);
        requestRebind();
    }
}
