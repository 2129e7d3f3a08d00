/*
 * Binds a DailyMenuSectionViewModel's section data onto three text views, and hides the price and
 * description views when their text is empty. Setters and change callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits and re-reads only the values whose bits are set. Bit 1 means a new or wholly changed
 * model, bits 2 and 4 mean one of the two tracked properties changed, and bit 8 comes from
 * invalidateAll.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class DailyMenuSectionBinding extends DailyMenuSectionBaseBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 8 before
     * any pass runs.
     */
    public long mDirtyFlags = -1;
    public final ZTextView mboundView2;

    public DailyMenuSectionBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings finds the four tagged views of the layout: index 0 is the root, 1 and 2 go
        // to the base class, and 3 becomes mboundView2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private DailyMenuSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZTextView) bindings[2], (ZTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ZTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DailyMenuSectionViewModel dailyMenuSectionViewModel = this.viewModel;
        String priceText = null;
        String title;
        String description;
        int priceVisibility;
        int descriptionVisibility;
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 9) != 0 && dailyMenuSectionViewModel != null) {
                priceText = dailyMenuSectionViewModel.sectionData.getPriceText();
                title = dailyMenuSectionViewModel.sectionData.getTitle();
                description = dailyMenuSectionViewModel.sectionData.getDescription();
            } else {
                title = null;
                description = null;
            }
            // Mask 11 is bits 1, 2 and 8. For example, a change reported as property 271 sets only
            // bit 2, so just the price visibility is recomputed and the texts are left alone.
            long priceDirty = dirtyFlags & 11;
            if (priceDirty != 0) {
                boolean hasPrice;
                if (dailyMenuSectionViewModel != null) {
                    // An empty or null price text counts as no price, which hides titleView.
                    hasPrice = !TextUtils.isEmpty(dailyMenuSectionViewModel.sectionData.getPriceText());
                } else {
                    hasPrice = false;
                }
                if (priceDirty != 0) {
                    dirtyFlags |= hasPrice ? 128 : 64;
                }
                if (!hasPrice) {
                    priceVisibility = View.GONE;
                } else {
                    priceVisibility = View.VISIBLE;
                }
            } else {
                priceVisibility = View.VISIBLE;
            }
            // Mask 13 covers bits 1, 4 and 8, so the description visibility reacts to the property
            // reported as 101 but not to 271.
            long descriptionDirty = dirtyFlags & 13;
            if (descriptionDirty != 0) {
                boolean hasDescription;
                if (dailyMenuSectionViewModel != null) {
                    hasDescription = !TextUtils.isEmpty(dailyMenuSectionViewModel.sectionData.getDescription());
                } else {
                    hasDescription = false;
                }
                if (descriptionDirty != 0) {
                    dirtyFlags |= hasDescription ? 32 : 16;
                }
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        } else {
            title = null;
            description = null;
            priceVisibility = View.VISIBLE;
            descriptionVisibility = View.VISIBLE;
        }
        // Texts are pushed only for bit 1 or 8, and a null model writes null to all three views.
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, description);
            TextViewBindingAdapter.setText(this.titleView, priceText);
            TextViewBindingAdapter.setText(this.descriptionView, title);
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView2.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 11) != 0) {
            this.titleView.setVisibility(priceVisibility);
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
            // Assigns rather than ORs, replacing any pending bits with the single full-refresh
            // bit.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        DailyMenuSectionViewModel model = (DailyMenuSectionViewModel) object;
        // Field id 0 means the whole model changed, and it is treated like a newly set model.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 101) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the view model variable (id 88) is accepted; any other id returns false.
        if (88 != variableId) {
            return false;
        }
        setViewModel((DailyMenuSectionViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(DailyMenuSectionViewModel dailyMenuSectionViewModel) {
        // The model is registered in slot 0 before it is stored, so its property notifications
        // reach onFieldChange.
        updateRegistration(0, dailyMenuSectionViewModel);
        this.viewModel = dailyMenuSectionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }
}
