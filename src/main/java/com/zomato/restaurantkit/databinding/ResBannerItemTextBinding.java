/*
 * Binds a ResBannerItemVM to a layout whose root is one ZTextView, driving its background, text,
 * text colour and text type from the model's bannerUpdateData. Each property has its own dirty
 * bit: onFieldChange sets bit 2, 4, 8 or 16 for field ids 18, 19, 20 and 432, bit 1 marks a new or
 * wholly changed model, and invalidateAll sets bit 32. executeBindings reads and applies a
 * property only when its own bit, bit 1 or bit 32 is set, so a single-field change touches a
 * single view attribute.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemResBannerUpdateData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ResBannerItemTextBinding extends ResBannerItemBinding {
    public long dirtyFlags;
    public final ZTextView textView;

    public ResBannerItemTextBinding(DataBindingComponent dataBindingComponent, View view) {
        super(view, dataBindingComponent);
        this.dirtyFlags = -1L;
        // Slot 0 of the one-slot array is the root view, which must be a ZTextView.
        ZTextView zTextView = (ZTextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0];
        this.textView = zTextView;
        zTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        int textViewType;
        String text = null;
        int backgroundColor;
        int textColor;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing inside the lock keeps changes flagged during this pass for the next one.
            this.dirtyFlags = 0L;
        }
        ResBannerItemVM resBannerItemVM = this.viewModel;
        // 63 covers all six bits; each property mask below is 1 | 32 plus that property's bit, for
        // example 35 = 1 | 2 | 32 for the background.
        if ((dirty & 63) != 0) {
            if ((dirty & 49) != 0 && resBannerItemVM != null) {
                ItemResBannerUpdateData bannerUpdateData = resBannerItemVM.bannerUpdateData;
                // A model without bannerUpdateData falls back to text type 15, while a null model
                // gives 0.
                textViewType = bannerUpdateData != null ? bannerUpdateData.getTextViewType() : 15;
            } else {
                textViewType = 0;
            }
            if ((dirty & 37) != 0 && resBannerItemVM != null) {
                ItemResBannerUpdateData bannerUpdateData = resBannerItemVM.bannerUpdateData;
                // Missing data and missing text both give empty text; a null model leaves text
                // null.
                if (bannerUpdateData == null || (text = bannerUpdateData.getResUpdateBannerText()) == null) {
                    text = "";
                }
            }
            if ((dirty & 35) != 0 && resBannerItemVM != null) {
                ItemResBannerUpdateData bannerUpdateData = resBannerItemVM.bannerUpdateData;
                // Without bannerUpdateData the background falls back to the sushi red colour
                // resource, and the text colour below to sushi white; a null model gives colour 0.
                backgroundColor = bannerUpdateData != null ? bannerUpdateData.getBackgroundColor() : ResourceUtils.getColor(R.color.sushi_color_red);
            } else {
                backgroundColor = 0;
            }
            if ((dirty & 41) != 0 && resBannerItemVM != null) {
                ItemResBannerUpdateData bannerUpdateData = resBannerItemVM.bannerUpdateData;
                textColor = bannerUpdateData != null ? bannerUpdateData.getTextColor() : ResourceUtils.getColor(R.color.sushi_color_white);
            } else {
                textColor = 0;
            }
        } else {
            text = null;
            textColor = 0;
            textViewType = 0;
            backgroundColor = 0;
        }
        if ((dirty & 35) != 0) {
            // A new ColorDrawable is created on each background rebind.
            this.textView.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirty & 37) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirty & 41) != 0) {
            this.textView.setTextColor(textColor);
        }
        if ((dirty & 49) != 0) {
            this.textView.setTextViewType(textViewType);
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
            // 32 is the bit reserved for full invalidation and satisfies every property mask in
            // executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ResBannerItemVM resBannerItemVM = (ResBannerItemVM) object;
        // Change id 0 means the whole model changed, so bit 1 rebinds every property.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId == 18) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        } else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        } else if (fieldId != 432) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
        }
        return true;
    }

    @Override // com.zomato.restaurantkit.databinding.ResBannerItemBinding
    public final void setViewModel(ResBannerItemVM resBannerItemVM) {
        // Registering at local field 0 routes the model's change notifications to onFieldChange.
        updateRegistration(0, resBannerItemVM);
        this.viewModel = resBannerItemVM;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is reported unknown; the model is set only through setViewModel.
        return false;
    }
}
