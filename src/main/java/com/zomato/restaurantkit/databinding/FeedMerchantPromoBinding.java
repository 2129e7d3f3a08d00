/*
 * Binds a merchant promo card to a FeedMerchantPromoViewModel held in the inherited data field.
 * The promo text goes to the primary NitroTextView, and the promo disclaimer, parsed as italic
 * markdown, goes to the secondary one. The same view model is handed to four included child
 * bindings: header, merchant post header, event action and bottom bar. A ClickCallback is attached
 * to the root LinearLayout. Three dirty bits in mDirtyFlags, read and cleared under a lock, choose
 * which of these updates run on each pass, and invalidateAll and hasPendingBindings also reach the
 * children.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.ui.android.databinding.ViewInterfaceBinding;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;
import com.zomato.zdatakit.restaurantModals.ZPromo;

public final class FeedMerchantPromoBinding extends DualViewBinding implements ClickCallback.ClickListener {
    /**
     * Include table for a 7-slot bindings array: the four included layouts all sit under slot 0
     * and occupy slots 3 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final MerchantPostHeaderBinding merchantPostHeaderBinding;

    public final BaseViewModelBinding feedEventActionBinding;

    public final ViewInterfaceBinding feedBottomBinding;

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Created once in the constructor with this binding as its listener and 1 as its id, and
     * attached to mboundView0 only on a full invalidation.
     */
    public final ClickCallback clickCallback;
    /**
     * Bit 0x1 is fieldId 0 on the view model, 0x2 is fieldId 104, and 0x4 is a full invalidation;
     * the constructor's invalidateAll turns the starting -1 into 4.
     */
    public long mDirtyFlags = -1L;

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
        // By position, layout_feed_header goes to slot 3 (feedHeaderBinding), the merchant post
        // header to 4, the event action snippet to 5 and layout_feed_bottom to 6.
        sIncludes.setIncludes(0, includedLayoutsNames, new int[]{3, 4, 5, 6}, includedLayouts);
    }

    @Override
    public final void onClick(View callbackArg_0, int callbackArg_1) {
        FeedMerchantPromoViewModel merchantPromoViewModel = (FeedMerchantPromoViewModel) data;
        boolean merchantPromoViewModelJavaLangObjectNull = merchantPromoViewModel != null;
        if (merchantPromoViewModelJavaLangObjectNull) {

            merchantPromoViewModel.getClass();
        }
    }

    public final ResRatingBaseBinding feedHeaderBinding;

    public FeedMerchantPromoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private FeedMerchantPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become the primary and secondary views of the parent, and slot 0 is the
        // root LinearLayout.
        super(bindingComponent, root, 1, (NitroTextView) bindings[1], (NitroTextView) bindings[2]);
        ((NitroTextView) this.primaryView).setTag(null);
        ((NitroTextView) this.secondaryView).setTag(null);
        this.feedHeaderBinding = (ResRatingBaseBinding) bindings[3];
        setContainedBinding(this.feedHeaderBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.merchantPostHeaderBinding = (MerchantPostHeaderBinding) bindings[4];
        setContainedBinding(this.merchantPostHeaderBinding);
        this.feedEventActionBinding = (BaseViewModelBinding) bindings[5];
        setContainedBinding(this.feedEventActionBinding);
        this.feedBottomBinding = (ViewInterfaceBinding) bindings[6];
        setContainedBinding(this.feedBottomBinding);
        View mRoot = root;
        mRoot.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so it already exists when the first executeBindings attaches
        // it under bit 0x4.
        clickCallback = new ClickCallback(this, 1);
        // Runs last because it calls invalidateAll on all four children assigned above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that bits set while binding runs are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence secondaryViewDataDisclaimer = null;
        FeedMerchantPromoViewModel viewModel = (FeedMerchantPromoViewModel) this.data;
        String secondaryViewDataTextEmptyString = null;

        // Mask 7 means any of the three bits refreshes the disclaimer, so a fieldId 104 change
        // (bit 0x2) updates only the disclaimer. A null view model leaves it null.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                FeedMerchantPromoData data = viewModel.promoData;
                // A missing promo data object or a missing ZPromo both give an empty disclaimer
                // instead of a parse of null text.
                if (data == null || data.zPromo == null) {
                    secondaryViewDataDisclaimer = "";
                } else {
                    // The disclaimer is wrapped in underscores so the parser renders it with
                    // emphasis; for example, "T&C apply" becomes "_T&C apply_".
                    secondaryViewDataDisclaimer = MarkdownParser
                            .parse("_"+data.zPromo.getDisclaimer()+"_");
                }
            }
        }

        // Mask 5 (0x4|0x1): the promo text is recomputed only on a full invalidation or a fieldId
        // 0 change, and a null promo or ZPromo gives an empty string.
        if ((dirtyFlags & 5) != 0) {
            if (viewModel != null) {
                FeedMerchantPromoData promoData = viewModel.promoData;
                if (promoData != null) {
                    ZPromo zpromo = promoData.zPromo;
                    if (zpromo != null) {
                        secondaryViewDataTextEmptyString = zpromo.getText();
                    } else {
                        secondaryViewDataTextEmptyString = "";
                    }
                } else
                    secondaryViewDataTextEmptyString =  "";
            }
        }

        // The same mask 5 drives the primary text and the child view models, so a fieldId 104
        // change alone leaves them untouched.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText((NitroTextView) this.primaryView, secondaryViewDataTextEmptyString);
            this.feedHeaderBinding.setViewModel(viewModel);
            this.merchantPostHeaderBinding.setViewModel(viewModel);
            this.feedEventActionBinding.setViewModel(viewModel);
            this.feedBottomBinding.setViewInterface(viewModel);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText((NitroTextView) this.secondaryView, secondaryViewDataDisclaimer);
        }
        // Only a full invalidation (0x4) attaches the click listener, because the callback object
        // never changes after construction.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        // Children are flushed on every pass, even when no local bit was set.
        executeBindingsOn(feedHeaderBinding);
        executeBindingsOn(merchantPostHeaderBinding);
        executeBindingsOn(feedEventActionBinding);
        executeBindingsOn(feedBottomBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true on local dirty bits first, then on the first child that reports pending
        // bindings.
        synchronized(this) {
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
                // Replaces any earlier bits with 4, which passes all three masks in
                // executeBindings, so everything is rebound.
                mDirtyFlags = 4;
        }
        feedHeaderBinding.invalidateAll();
        merchantPostHeaderBinding.invalidateAll();
        feedEventActionBinding.invalidateAll();
        feedBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((FeedMerchantPromoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(FeedMerchantPromoViewModel data, int fieldId) {
        // Maps observed field ids to bits; for example, fieldId 104 sets 0x2 and returns true so a
        // rebind is scheduled, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted here, so the view model must already be in data before bindings
        // run.
        return false;
    }
}
