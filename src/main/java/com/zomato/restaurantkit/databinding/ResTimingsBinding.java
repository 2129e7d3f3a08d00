/*
 * Binds a ResOpeningHoursViewModel onto a header line with an optional icon, two lists of timing
 * rows and two separators, and hides the whole block when it has nothing to show. setViewModel and
 * whole-model change callbacks set bit 1 of mDirtyFlags, invalidateAll sets bit 2, and each then
 * requests a rebind. executeBindings takes and clears the flags, derives every text and visibility
 * from the model in one pass, and writes all views together whenever either bit is set. The higher
 * bits it ORs in record which branch each condition took.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResOpeningHoursViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingVM;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.util.List;

public final class ResTimingsBinding extends ResTimingsBaseBinding {
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;
    public final ZTextView mboundView8;

    public ResTimingsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings locates nine views: index 0 is the root, 8 is the header text view kept
        // here, and the rest go to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private ResTimingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZIconFontTextView) bindings[7], (ZTextView) bindings[4], (LinearLayout) bindings[5], (ZTextView) bindings[1], (LinearLayout) bindings[2], (ZSeparator) bindings[6], (ZSeparator) bindings[3]);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.firstContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (ZTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.subtitleView.setTag(null);
        this.secondContainer.setTag(null);
        this.topSeparator.setTag(null);
        this.bottomSeparator.setTag(null);
        // Storing the binding on the root lets it be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step leaves changes made during the pass as
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResOpeningHoursViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 3;
        String text;
        String iconCode;
        boolean hasAdditionalTimings;
        int iconVisibility;
        boolean hasTimings;
        int additionalTimingsVisibility;
        boolean hasIcon;
        int topSeparatorVisibility;
        List<TimingVM> additionalTimings;
        ColorData colorData;
        int timingsVisibility;
        List<TimingVM> timings;
        if (viewModelDirty != 0) {
            Boolean iconPresent;
            if (viewModel != null) {
                timings = viewModel.timings;
                TextData textData = viewModel.headerText;
                // A missing header gives empty strings for the text and the icon code rather than
                // null, so the emptiness check below hides the header text view.
                text = textData != null ? textData.getText() : "";
                TextData textData2 = viewModel.headerText;
                iconCode = textData2 != null && textData2.getPrefixIcon() != null ? textData2.getPrefixIcon().getCode() : "";
                hasAdditionalTimings = !ListUtils.isEmpty(viewModel.additionalTimings);
                TextData textData3 = viewModel.headerText;
                colorData = textData3 != null ? textData3.getColor() : null;
                additionalTimings = viewModel.additionalTimings;
                TextData textData4 = viewModel.headerText;
                // The icon is shown only when the header, its prefix icon and that icon's code are
                // all non-null.
                if (textData4 != null && textData4.getPrefixIcon() != null && textData4.getPrefixIcon().getCode() != null) {
                    iconVisibility = View.VISIBLE;
                } else {
                    iconVisibility = View.GONE;
                }
                TextData textData5 = viewModel.headerText;
                iconPresent = textData5 != null && textData5.getPrefixIcon() != null && textData5.getPrefixIcon().getCode() != null;
                // ListUtils.isEmpty decides both list flags, and these flags drive the visibility
                // of each list's title and container.
                hasTimings = !ListUtils.isEmpty(viewModel.timings);
            } else {
                // With no view model, the icon stays VISIBLE but iconPresent is null.
                // safeUnbox turns that into false, so the top separator is hidden.
                iconVisibility = View.VISIBLE;
                colorData = null;
                hasTimings = false;
                text = null;
                hasAdditionalTimings = false;
                iconPresent = null;
                additionalTimings = null;
                iconCode = null;
                timings = null;
            }
            if (viewModelDirty != 0) {
                if (hasAdditionalTimings) {
                    dirtyFlags |= 32 | 8192;
                } else {
                    dirtyFlags |= 16 | 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasTimings) {
                    dirtyFlags |= 8 | 131072;
                } else {
                    dirtyFlags |= 4 | 65536;
                }
            }
            // Additional timings control titleView and firstContainer, while regular timings
            // control subtitleView and secondContainer.
            if (hasAdditionalTimings) {
                additionalTimingsVisibility = View.VISIBLE;
            } else {
                additionalTimingsVisibility = View.GONE;
            }
            hasIcon = ViewDataBinding.safeUnbox(iconPresent);
            timingsVisibility = hasTimings ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasIcon ? 2048 : 1024;
            }
            // The top separator follows the icon alone: it is shown with an icon and gone without
            // one.
            topSeparatorVisibility = hasIcon ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = View.VISIBLE;
            timingsVisibility = View.VISIBLE;
            hasTimings = false;
            additionalTimingsVisibility = View.VISIBLE;
            hasIcon = false;
            text = null;
            hasAdditionalTimings = false;
            topSeparatorVisibility = View.VISIBLE;
            timings = null;
            colorData = null;
            additionalTimings = null;
            iconCode = null;
        }
        long separatorDirty = dirtyFlags & 3;
        int bottomSeparatorVisibility;
        if (separatorDirty != 0) {
            // From here on hasIcon means "icon or additional timings",
            // and hasAdditionalTimings means "any timings at all".
            if (hasAdditionalTimings) {
                hasIcon = true;
            }
            if (hasTimings) {
                hasAdditionalTimings = true;
            }
            if (separatorDirty != 0) {
                dirtyFlags |= hasIcon ? 128 : 64;
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasAdditionalTimings) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // Bottom separator example: no icon but two additional timings makes hasIcon true
            // here, so the separator is VISIBLE. No icon and no additional timings makes it GONE.
            bottomSeparatorVisibility = hasIcon ? View.VISIBLE : View.GONE;
        } else {
            bottomSeparatorVisibility = View.VISIBLE;
            hasAdditionalTimings = false;
        }
        TextData textData;
        boolean hasContent;
        // Bit 256 is set above only when there are no timings of either kind, so this checks for
        // header text just in that case.
        if ((dirtyFlags & 256) != 0 && viewModel != null && (textData = viewModel.headerText) != null && textData.getText() != null) {
            hasContent = true;
        } else {
            hasContent = false;
        }
        long rootDirty = dirtyFlags & 3;
        int rootVisibility;
        if (rootDirty != 0) {
            // The root is VISIBLE when any timings exist, or when there are none but the header
            // text is non-null. For example, empty lists with a header text give VISIBLE, while
            // empty lists with no header, or no model at all, give GONE.
            if (hasAdditionalTimings) {
                hasContent = true;
            }
            if (rootDirty != 0) {
                dirtyFlags |= hasContent ? 32768 : 16384;
            }
            if (!hasContent) {
                rootVisibility = View.GONE;
            } else {
                rootVisibility = View.VISIBLE;
            }
        } else {
            rootVisibility = View.VISIBLE;
        }
        // Every view is written on any rebind, since bits 1 and 2 both fall inside mask 3.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.icon, iconCode);
            this.icon.setVisibility(iconVisibility);
            ViewModelBindings.setTextColorData(this.icon, colorData);
            this.titleView.setVisibility(additionalTimingsVisibility);
            this.firstContainer.setVisibility(additionalTimingsVisibility);
            // Each timing list is handed to ViewModelBindings.bindItems with
            // opening_hours_timing_layout as the row layout. When there is no model, a null list
            // is passed.
            ViewModelBindings.bindItems(this.firstContainer, additionalTimings, R.layout.opening_hours_timing_layout);
            this.mboundView0.setVisibility(rootVisibility);
            // The header line is hidden for null or empty text, so a missing header hides it.
            this.mboundView8.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView8, text);
            this.subtitleView.setVisibility(timingsVisibility);
            this.secondContainer.setVisibility(timingsVisibility);
            ViewModelBindings.bindItems(this.secondContainer, timings, R.layout.opening_hours_timing_layout);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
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
            // Assignment discards any pending bits, and bit 2 alone forces a full pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ResOpeningHoursViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ResOpeningHoursViewModel viewModel, int fieldId) {
        // Only field id 0, a change to the whole model, marks the binding dirty. Individual
        // property ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, so the view model can only be supplied through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(ResOpeningHoursViewModel viewModel) {
        // Registering in slot 0 before storing routes the model's change notifications to
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
}
