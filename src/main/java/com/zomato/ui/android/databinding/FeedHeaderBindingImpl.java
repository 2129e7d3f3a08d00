/*
 * Shows or hides the header's restaurant and user snippets from a FeedHeaderSnippet.ViewModel.
 * setFeedHeader observes the model in slot 0 and marks it dirty. A whole-model change that the
 * model reports arrives through onFieldChange. executeBindings takes and clears the flags under a
 * lock, works out each snippet's visibility from the model's data and pushes the data into each
 * snippet that is shown.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

/**
 * Binds feed_header_snippet: the feed item's restaurant, and its user when the header's type is
 * RESTAURANT_USER. A header with no data, or type NONE, shows neither. Dirty bits: 0x1 view model
 * replaced or changed, 0x2 full invalidation.
 */
public final class FeedHeaderBindingImpl extends FeedHeaderBinding {
    /**
     * Puts the two snippets into binding slots 1 and 2 for mapBindings; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.restaurant_snippet, 1);
        sViewsWithIds.put(R.id.user_snippet, 2);
    }

    public FeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two snippets.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NitroRestaurantSnippet) bindings[1], (NitroUserSnippet) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The tag lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first pass so that both snippets are hidden before any model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Read and clear under the same lock the setters use, so a flag set during this pass
        // survives until the next rebind.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bits 0x1 and 0x2 are ever set, so this returns only when nothing is pending.
        if ((flags & 0x3L) == 0L) {
            return;
        }
        FeedHeaderSnippet.ViewModel viewModel = this.viewModel;
        FeedHeaderSnippet.Data data = viewModel != null ? viewModel.data : null;
        // For example, type RESTAURANT_USER with restaurantData set and userData null shows the
        // restaurant snippet and sets the user snippet to GONE.
        boolean shown = data != null && data.type != FeedHeaderSnippet.Type.NONE;
        boolean restaurantShown = shown && data.restaurantData != null;
        boolean userShown = shown && data.type == FeedHeaderSnippet.Type.RESTAURANT_USER && data.userData != null;
        this.restaurantSnippet.setVisibility(restaurantShown ? View.VISIBLE : View.GONE);
        // Data is pushed only into a visible snippet; a hidden one keeps whatever it last showed.
        if (restaurantShown) {
            this.restaurantSnippet.setRestaurantSnippetData(data.restaurantData);
        }
        this.userSnippet.setVisibility(userShown ? View.VISIBLE : View.GONE);
        if (userShown) {
            this.userSnippet.setUserSnippetData(data.userData);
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
            // Assigns rather than ORs, because 0x2 alone already makes executeBindings run in
            // full.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-model change (field 0) on slot 0 counts. A change to one specific property
        // is ignored and does not rebind this header.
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
        // No variable id is accepted, so the model can be set only through setFeedHeader.
        return false;
    }

    @Override
    public final void setFeedHeader(FeedHeaderSnippet.ViewModel viewModel) {
        // Moves observation from any earlier model to this one, so callbacks from the earlier
        // model stop.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reports property id 125 as changed to this binding's own observers.
        notifyPropertyChanged(125);
        requestRebind();
    }
}
