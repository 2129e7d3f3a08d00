/*
 * Binds a TimingVM, held in the inherited data field, to a layout whose root is a ConstraintLayout
 * with two ZTextViews: primaryView shows the timing and secondaryView the days. setVariable and
 * change id 0 set dirty bit 1, invalidateAll sets bit 2, and executeBindings rebuilds both texts
 * and visibilities whenever either bit is set. Each text prefers the timing object's structured
 * TextData and otherwise builds one from its plain string. A view is hidden when neither source
 * has content.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingVM;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.zdatakit.restaurantModals.TimingObject;

public final class TimingBinding extends DualViewBinding {

    public long dirtyFlags;

    public TimingBinding(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: 0 is the root ConstraintLayout, and 1 and 2 are the text views, handed to
        // the superclass with slot 2 first.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private TimingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (ZTextView) bindings[2], (ZTextView) bindings[1]);
        // Replaced by invalidateAll, which sets bit 2 and schedules the first pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ZTextView) this.primaryView).setTag(null);
        ((ZTextView) this.secondaryView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The cast relies on data having been set through setVariable, which only stores TimingVM
        // values.
        TimingVM timingVM = (TimingVM) this.data;
        long timingVMDirty = dirty & 3;
        ZTextData daysTextData = null;
        ZTextData timingTextData = null;
        int timingVisibility = 0;
        int daysVisibility = 0;
        if (timingVMDirty != 0) {
            boolean hasDays = false;
            boolean hasTiming = false;
            if (timingVM != null) {
                // hasDays starts true for a non-null model and is cleared below when there are no
                // days data and no non-empty days string.
                hasDays = true;
                TimingObject timingObject = timingVM.getTiming();
                if (timingObject != null) {
                    TextData daysData = timingObject.getDaysData();
                    if (daysData != null) {
                        // Structured days data is styled with the black colour resource, while the
                        // plain days string below uses sushi blue 500.
                        daysTextData = ZTextData.ZTextDataBuilder.create(ZTextData.Companion, 13, daysData, null, null, null, null, null, 0,
                                R.color.sushi_color_black, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null,
                                null, null, 67108604);
                    } else {
                        String days = timingObject.getDays();
                        // An empty days string counts as missing and leaves daysTextData null.
                        if (days != null && days.length() != 0) {
                            daysTextData = ZTextData.ZTextDataBuilder.create(ZTextData.Companion, 13, null, timingObject.getDays(), null, null, null,
                                    null, 0, R.color.sushi_blue_500, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null,
                                    null, null, null, 67108602);
                        }
                    }
                }
                TimingObject timingObject2 = timingVM.getTiming();
                if (timingObject2 != null) {
                    if (timingObject2.getTimingData() != null) {
                        // Both timing sources use the black colour resource; an empty timing
                        // string leaves timingTextData null.
                        timingTextData = ZTextData.ZTextDataBuilder.create(ZTextData.Companion, 13, timingObject2.getTimingData(), null, null, null, null,
                                null, 0, R.color.sushi_color_black, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null,
                                null, null, null, 67108604);
                    } else {
                        String timing = timingObject2.getTiming();
                        if (timing != null && timing.length() != 0) {
                            timingTextData = ZTextData.ZTextDataBuilder.create(ZTextData.Companion, 13, null, timingObject2.getTiming(), null, null, null,
                                    null, 0, R.color.sushi_color_black, null, 0, 0, null, null, 0, 0, 0, 0, 0, null,
                                    null, null, null, null, 67108602);
                        }
                    }
                }
                TimingObject timingObject3 = timingVM.getTiming();
                if (timingObject3 != null) {
                    String timing = timingObject3.getTiming();
                    // Either source is enough: an empty timing string with non-null timing data
                    // still gives hasTiming true.
                    hasTiming = (timing != null && timing.length() != 0) || timingObject3.getTimingData() != null;
                }
                TimingObject timingObject4 = timingVM.getTiming();
                if (timingObject4 != null) {
                    String days = timingObject4.getDays();
                    // Days stay visible if either the days string is non-empty or days data
                    // exists.
                    if ((days == null || days.length() == 0) && timingObject4.getDaysData() == null) {
                        hasDays = false;
                    }
                } else {
                    // A missing timing object hides the days view.
                    hasDays = false;
                }
            }
            if (timingVMDirty != 0) {
                dirty |= hasTiming ? 32L : 16L;
            }
            if ((dirty & 3) != 0) {
                dirty |= hasDays ? 8L : 4L;
            }
            // A null view model hides both views.
            timingVisibility = hasTiming ? View.VISIBLE : View.GONE;
            daysVisibility = hasDays ? View.VISIBLE : View.GONE;
        }
        if ((dirty & 3) != 0) {
            ((ZTextView) this.primaryView).setVisibility(timingVisibility);
            // A null text data value is passed through when no source had content.
            ViewModelBindings.setTextData((ZTextView) this.primaryView, timingTextData);
            ViewModelBindings.setTextData((ZTextView) this.secondaryView, daysTextData);
            ((ZTextView) this.secondaryView).setVisibility(daysVisibility);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        TimingVM timingVM = (TimingVM) object;
        // Only the whole-model change id 0 is handled; other field ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        TimingVM timingVM = (TimingVM) obj;
        // Every variable id is treated as the TimingVM; registering at local field 0 routes its
        // change notifications to onFieldChange.
        updateRegistration(0, timingVM);
        this.data = timingVM;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
