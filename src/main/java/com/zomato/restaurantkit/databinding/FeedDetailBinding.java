/*
 * Binds a feed detail layout built from five included sub-layouts to one FeedSpecialMenuViewModel,
 * which it reads from the inherited loader field. The static include table maps each included
 * layout to a slot in the bindings array. The constructor takes those child bindings out of the
 * array and registers each one as contained. executeBindings hands the same view model to every
 * child and then flushes each child. Dirty bits in mDirtyFlags, guarded by synchronizing on this,
 * decide whether the view model is sent again, and invalidateAll and hasPendingBindings also reach
 * all five children.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.databinding.ViewInterfaceBinding;

public final class FeedDetailBinding extends ButtonLoaderBinding {
    /**
     * Include table for a 7-slot bindings array: slots 2, 3, 5 and 6 hold layouts included under
     * slot 0, and slot 4 holds the layout included under slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ViewInterfaceBinding feedBottomBinding;
    public final MerchantPostHeaderBinding merchantPostHeaderBinding;
    public final ViewModelHolderBinding menuThumbImageBinding;
    /**
     * Bit 0x1 means the observed view model raised fieldId 0, and bit 0x2 means a full
     * invalidation; the invalidateAll call in the constructor replaces the starting -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public final BaseViewModelBinding feedEventActionBinding;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        int[] includedLayouts = {
                R.layout.layout_feed_header,
                R.layout.layout_merchant_post_header,
                R.layout.layout_feed_event_action_snippet,
                R.layout.layout_feed_bottom
        };

        String[] includedLayoutsNames = {
                "layout_feed_header",
                "layout_merchant_post_header",
                "layout_feed_event_action_snippet",
                "layout_feed_bottom"
        };
        // Names, slots and layout ids match by position: layout_feed_header goes to slot 2,
        // layout_merchant_post_header to 3, the event action snippet to 5 and layout_feed_bottom
        // to 6.
        sIncludes.setIncludes(0, includedLayoutsNames, new int[]{2, 3, 5, 6}, includedLayouts);

        int[] includedLayouts2 = {
                R.layout.layout_menu_thumb_image
        };

        String[] includedLayoutsNames2 = {
                "layout_menu_thumb_image"
        };
        sIncludes.setIncludes(1, includedLayoutsNames2, new int[]{4}, includedLayouts2);
    }

    public FeedDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 7-element array using sIncludes, so every cast in
        // the private constructor depends on the slot numbers set above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private FeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(1, root, bindingComponent);
        // All five child bindings must be assigned before invalidateAll runs at the end of the
        // constructor, because it calls invalidateAll on each of them.
        this.feedHeaderBinding = (ResRatingBaseBinding) bindings[2];
        setContainedBinding(this.feedHeaderBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        this.merchantPostHeaderBinding = (MerchantPostHeaderBinding) bindings[3];
        setContainedBinding(this.merchantPostHeaderBinding);
        ((LinearLayout) bindings[1]).setTag(null);
        this.menuThumbImageBinding = (ViewModelHolderBinding) bindings[4];
        setContainedBinding(this.menuThumbImageBinding);
        this.feedEventActionBinding = (BaseViewModelBinding) bindings[5];
        setContainedBinding(this.feedEventActionBinding);
        this.feedBottomBinding = (ViewInterfaceBinding) bindings[6];
        setContainedBinding(this.feedBottomBinding);
        View mRoot = root;
        // Tags the root with this binding under R.id.dataBinding so the binding can be found again
        // from its view.
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change that arrives while bindings
        // run sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The cast happens here, so any other type stored in loader throws ClassCastException at
        // bind time.
        FeedSpecialMenuViewModel viewModel = (FeedSpecialMenuViewModel) loader;

        // Mask 3 covers both bits, so either a field-0 change or a full invalidation sends the
        // view model again; the children get it even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.feedHeaderBinding.setViewModel(viewModel);
            this.merchantPostHeaderBinding.setViewModel(viewModel);
            this.menuThumbImageBinding.setViewModel(viewModel);
            this.feedEventActionBinding.setViewModel(viewModel);
            this.feedBottomBinding.setViewInterface(viewModel);
        }
        // Children are flushed on every pass, whatever the local flags say, so their own pending
        // changes are applied in the same pass.
        executeBindingsOn(feedHeaderBinding);
        executeBindingsOn(merchantPostHeaderBinding);
        executeBindingsOn(menuThumbImageBinding);
        executeBindingsOn(feedEventActionBinding);
        executeBindingsOn(feedBottomBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding has bits set, and otherwise if any child reports
            // pending work, checking the children in declaration order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (feedHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (merchantPostHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (menuThumbImageBinding.hasPendingBindings()) {
            return true;
        }
        if (feedEventActionBinding.hasPendingBindings()) {
            return true;
        }
        if (feedBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so earlier field-change bits are dropped; 0x2 alone
            // already passes mask 3 in executeBindings.
            mDirtyFlags = 0x2L;
        }
        feedHeaderBinding.invalidateAll();
        merchantPostHeaderBinding.invalidateAll();
        menuThumbImageBinding.invalidateAll();
        feedEventActionBinding.invalidateAll();
        feedBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoader((FeedSpecialMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoader(FeedSpecialMenuViewModel loader, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true, which schedules a rebind; every
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic setter; in this code the view model reaches
        // executeBindings only through loader.
        return false;
    }


    public final ResRatingBaseBinding feedHeaderBinding;
}
