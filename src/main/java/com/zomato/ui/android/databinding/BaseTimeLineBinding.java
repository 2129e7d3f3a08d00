/*
 * Binds one timeline row to a BaseTimeLineVM: title, subtitle, status text and its colour, an
 * action button with its click listener, and the top and bottom connector lines. setViewModel and
 * the view model's property callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes values only to the
 * view groups whose masks match. Values are read straight from the view model's fields. A change
 * inside BaseTimeLineData therefore reaches the views only after one of the dirty bits is set.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;

public final class BaseTimeLineBinding extends com.zomato.ui.android.databinding.TimeLineBinding {
    /**
     * Maps view ids to slots 8–13 of the bindings array so mapBindings can find them by id; this
     * class keeps none of them. Slots 0–7 hold the views passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_container, 8);
        sViewsWithIds.put(R.id.padded_view, 9);
        sViewsWithIds.put(R.id.ripple_layout, 10);
        sViewsWithIds.put(R.id.dot_container, 11);
        sViewsWithIds.put(R.id.dot, 12);
        sViewsWithIds.put(R.id.dot_icon, 13);
    }
    /**
     * Pending-work bits, read and written only under synchronized(this). It starts with every bit
     * set, but the constructor's invalidateAll replaces that with 0x8.
     */
    public long mDirtyFlags = -1L;

    public BaseTimeLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array size and must cover the highest slot used, 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private BaseTimeLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[7]
            , (View) bindings[6]
            , (NitroTextView) bindings[3]
            , (NitroTextView) bindings[4]
            , (View) bindings[1]
            , (FrameLayout) bindings[0]
            , (ZTextButton) bindings[5]
            , (NitroTextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate each view, then stores this
        // binding on the root under R.id.dataBinding.
        this.bottomLine.setTag(null);
        this.topLine.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bottomSpacer.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every view field is assigned, so the first bind pass can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits: 0x1 view model, 0x2 property 88, 0x4 property 1, 0x8 initial bind. Masks: 0xd
        // (0x1|0x4|0x8) for the listener, 0xb for the status colour, 0xb (0x1|0x2|0x8) for data
        // fields.
        long dirtyFlags = 0;
        // Takes a snapshot and resets under the lock. Changes that arrive while this pass runs set
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTimeLineVM viewModel = this.viewModel;
        View.OnClickListener viewModelButtonClick = null;
        int dataStatusColor = 0;
        String dataTitle = null;
        String dataSubtitle = null;
        String dataButtonText = null;
        String dataStatus = null;
        boolean dataShowButton = false;
        int bottomLineVisibility = 0;
        int topLineVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        // 0xf covers all four input bits; with none set, nothing below reads the view model.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelButtonClick = viewModel.onClickListener;
                }

                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // the status text colour follows the timeline state
                    int dataState = viewModel.data.state;
                    // State 0 gives grey, 1 to 3 the normal text colour, and 4 red. Any other
                    // state leaves the colour at 0, which as an ARGB value is fully transparent.
                    if (dataState == 0) {
                        dataStatusColor = ResourceUtils.getColor(R.color.z_color_grey);
                    } else if (dataState == 1 || dataState == 2 || dataState == 3) {
                        dataStatusColor = ResourceUtils.getColor(R.color.z_text_color);
                    } else if (dataState == 4) {
                        dataStatusColor = ResourceUtils.getColor(R.color.z_color_primary_red);
                    }
                }

                if ((dirtyFlags & 0xbL) != 0) {
                        // read viewModel.data
                        BaseTimeLineData viewModelData = viewModel != null ? viewModel.data : null;
                        boolean dataHideBottomLine = false;
                        boolean dataHideTopLine = false;
                        if (viewModelData != null) {
                            dataTitle = viewModelData.title;
                            dataShowButton = viewModelData.showButton;
                            dataSubtitle = viewModelData.subtitle;
                            dataButtonText = viewModelData.buttonText;
                            dataStatus = viewModelData.status;
                            dataHideBottomLine = viewModelData.hideBottomLine;
                            dataHideTopLine = viewModelData.hideTopLine;
                        }
                        // These branch-outcome bits are OR-ed into the local copy only; of them,
                        // only 0x800 is tested below.
                        dirtyFlags |= dataShowButton ? 0x800L : 0x400L;
                        dirtyFlags |= dataHideBottomLine ? 0x8000L : 0x4000L;
                        dirtyFlags |= dataHideTopLine ? 0x2000L : 0x1000L;
                        // TextUtils.isEmpty treats null and "" alike, so either hides the matching
                        // view.
                        boolean dataTitleIsEmptyNot = !TextUtils.isEmpty(dataTitle);
                        boolean dataSubtitleIsEmptyNot = !TextUtils.isEmpty(dataSubtitle);
                        bottomLineVisibility = ((dataHideBottomLine) ? (View.GONE) : (View.VISIBLE));
                        topLineVisibility = ((dataHideTopLine) ? (View.GONE) : (View.VISIBLE));
                        dirtyFlags |= dataTitleIsEmptyNot ? 0x20L : 0x10L;
                        dirtyFlags |= dataSubtitleIsEmptyNot ? 0x200L : 0x100L;
                        // For example, title "Ordered" with subtitle "" gives a VISIBLE title and
                        // a GONE subtitle.
                        titleVisibility = ((dataTitleIsEmptyNot) ? (View.VISIBLE) : (View.GONE));
                        subtitleVisibility = ((dataSubtitleIsEmptyNot) ? (View.VISIBLE) : (View.GONE));
                }
        }
        boolean buttonVisible = false;
        // 0x800 is set only when showButton is true, so the button text is checked only then.
        if ((dirtyFlags & 0x800L) != 0) {
            buttonVisible = !TextUtils.isEmpty(dataButtonText);
        }
        int buttonVisibility = 0;
        if ((dirtyFlags & 0xbL) != 0) {
            // the button is shown only when enabled and it has text
            if (!dataShowButton) {
                buttonVisible = false;
            }
            dirtyFlags |= buttonVisible ? 0x80L : 0x40L;
            buttonVisibility = ((buttonVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.bottomLine.setVisibility(bottomLineVisibility);
                this.topLine.setVisibility(topLineVisibility);
                TextViewBindingAdapter.setText(this.titleText, dataTitle);
                this.titleText.setVisibility(titleVisibility);
                TextViewBindingAdapter.setText(this.subtitleText, dataSubtitle);
                this.subtitleText.setVisibility(subtitleVisibility);
                // The bottom spacer uses the bottom line's visibility, so hiding the line also
                // removes its spacing.
                this.bottomSpacer.setVisibility(bottomLineVisibility);
                this.actionButton.setVisibility(buttonVisibility);
                this.actionButton.setButtonText(dataButtonText);
                TextViewBindingAdapter.setText(this.statusText, dataStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Runs on a new view model, property 1 or the initial bind. A null view model
                // passes a null listener.
                this.actionButton.setOnClickListener(viewModelButtonClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.statusText.setTextColor(dataStatusColor);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any bit is still unprocessed.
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
            // 0x8 is part of every mask, so the first executeBindings sets all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model can only arrive through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(BaseTimeLineVM ViewModel) {
        // Slot 0 here matches case 0 in onFieldChange.
        updateRegistration(0, ViewModel);
        // Registers for property callbacks on slot 0 before storing the field. It then marks 0x1,
        // notifies property 471 and requests a rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return innerViewModelOnPropertyChanged((BaseTimeLineVM) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * The parameter carries the property id passed on from onFieldChange. Ids 0, 88 and 1 set 0x1,
     * 0x2 and 0x4; any other id returns false and schedules nothing.
     */
    private boolean innerViewModelOnPropertyChanged(BaseTimeLineVM viewModel, int localFieldId) {
        switch (localFieldId) {
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 88:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 1:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

}
