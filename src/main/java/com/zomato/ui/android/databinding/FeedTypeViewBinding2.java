/*
 * Shows a feed type as an icon-font glyph plus a title. Both come from the FeedType of the view
 * model's current item, with its colour and strings looked up as resources on each bind.
 * setViewModel or a whole-object change marks bit 0x1, the constructor's invalidateAll marks 0x2,
 * and executeBindings refreshes both views when either is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class FeedTypeViewBinding2 extends FeedTypeViewBinding {
    /**
     * Pending-work bits under synchronized(this): 0x1 is the view model and 0x2 the initial bind.
     * The starting value -1 is replaced in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final IconFont iconFont;
    public final NitroTextView titleText;

    public FeedTypeViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no id map: slot 0 is the root LinearLayout, 1 the icon and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private FeedTypeViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes the root first and the component second.
        super(root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconFont = (IconFont) bindings[1];
        this.iconFont.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedTypeView.ViewModel viewModel = this.viewModel;
        int viewModelItemFeedTypeColor = 0;
        String viewModelItemFeedTypeTextResource = null;
        String viewModelItemFeedTypeImgTextId = null;
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    FeedTypeView.FeedTypeItem viewModelItem = viewModel.item;
                    // read viewModel.item != null ? viewModel.item.feedType : null
                    FeedType viewModelItemFeedType = (viewModelItem) != (null) ? viewModelItem.feedType : null;
                    if(viewModelItemFeedType!=null) {
                        // color, textResource and imgTextId are resource ids, resolved through
                        // ResourceUtils each time this block runs.
                        viewModelItemFeedTypeColor = ResourceUtils.getColor(viewModelItemFeedType.color);
                    }
                    if(viewModelItemFeedType!=null) {
                        viewModelItemFeedTypeTextResource = ResourceUtils.getString(viewModelItemFeedType.textResource);
                    }
                    if(viewModelItemFeedType!=null) {
                        viewModelItemFeedTypeImgTextId = ResourceUtils.getString(viewModelItemFeedType.imgTextId);
                    }

                }
                // The views are set outside the null check, so they are reset even when the view
                // model is null.
                TextViewBindingAdapter.setText(this.iconFont, viewModelItemFeedTypeImgTextId);
                this.iconFont.setTextColor(viewModelItemFeedTypeColor);
                TextViewBindingAdapter.setText(this.titleText, viewModelItemFeedTypeTextResource);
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
            // 0x2 is the initial-bind bit; the constructor calls this so the first executeBindings sets every
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; the view model must go through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(FeedTypeView.ViewModel ViewModel) {
        // Slot 0 here matches case 0 in onFieldChange, where view model property changes arrive.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 469 before the rebind runs.
        notifyPropertyChanged(469);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return innerViewModelOnPropertyChanged((FeedTypeView.ViewModel) object, fieldId);
            default :
                return false;
        }
    }
    private boolean innerViewModelOnPropertyChanged(FeedTypeView.ViewModel viewModel, int localFieldId) {
        // Only property id 0 marks the view model dirty; data binding uses that id to mean all
        // properties changed. A change to any single property returns false and leaves the views
        // as they are.
        switch (localFieldId) {
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

}
