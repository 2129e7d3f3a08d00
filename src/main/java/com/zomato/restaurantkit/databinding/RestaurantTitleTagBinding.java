/*
 * Binds a TitledItemViewModel onto two text views and a Tag view, reusing the text view fields of
 * MerchantPostHeaderBinding. Change callbacks and setViewModel only set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and updates just the parts they
 * cover. Bit 1 is a new or wholly changed model, bit 2 is the property reported as 443, and bit 4
 * comes from invalidateAll.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.TitledItemViewModel;
import com.zomato.ui.android.tags.Tag;

public final class RestaurantTitleTagBinding extends MerchantPostHeaderBinding {
    /**
     * All ones at first, then replaced by 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final Tag mboundView1;

    public RestaurantTitleTagBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings finds four views: the root at 0, the Tag at 1, and the two text views handed
        // to the base class at 2 and 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private RestaurantTitleTagBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (NitroTextView) bindings[2], (NitroTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Tag) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Storing the binding on the root lets it be found from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // One locked read-and-clear keeps changes made during the pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitledItemViewModel titledItemViewModel = this.mViewModel;
        String buttonText = null;
        int subtitleColor = 0;
        // Mask 7 covers all three bits, so visibility is re-read for any of them.
        long viewModelDirty = dirtyFlags & 7;
        String subtitle;
        String title;
        int titleVisibility;
        int titleColor;
        if (viewModelDirty != 0) {
            // A null view model counts as not visible, so the title becomes GONE.
            boolean isVisible = titledItemViewModel != null ? titledItemViewModel.isVisible() : false;
            if (viewModelDirty != 0) {
                dirtyFlags |= isVisible ? 16 : 8;
            }
            if (isVisible) {
                titleVisibility = View.VISIBLE;
            } else {
                titleVisibility = View.GONE;
            }
            // Mask 5 excludes bit 2, so when only property 443 changed, texts and colors are
            // neither re-read nor written. With bit 1 or 4 but a null model, the texts become null
            // and both colors become 0.
            if ((dirtyFlags & 5) != 0 && titledItemViewModel != null) {
                title = titledItemViewModel.getTitle();
                titleColor = titledItemViewModel.getTitleColor();
                subtitle = titledItemViewModel.getSubtitle();
                subtitleColor = titledItemViewModel.getSubtitleColor();
                buttonText = titledItemViewModel.getButtonText();
            } else {
                title = null;
                subtitle = null;
                titleColor = 0;
            }
        } else {
            title = null;
            subtitle = null;
            titleColor = 0;
            titleVisibility = View.VISIBLE;
        }
        // The Tag takes the model's button text and its two color values, and the text views take
        // the title and subtitle.
        if ((5 & dirtyFlags) != 0) {
            Tag tag = this.mboundView1;
            int defaultStyle = Tag.DEFAULT_STYLE;
            tag.setTagColor(subtitleColor);
            this.mboundView1.setTagTextColor(titleColor);
            this.mboundView1.setTagText(buttonText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // For example, after a property 443 change the flags are 2, so only titleView visibility
        // is updated from isVisible.
        if ((dirtyFlags & 7) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits, and bit 4 alone triggers a full update.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TitledItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TitledItemViewModel titledItemViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed and 443 marks only the visibility part. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 443) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, so the model can only be set through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(TitledItemViewModel titledItemViewModel) {
        // The model is registered in field slot 0 before it is stored, so its property callbacks
        // reach onChangeViewModel through onFieldChange.
        updateRegistration(0, titledItemViewModel);
        this.mViewModel = titledItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }
}
