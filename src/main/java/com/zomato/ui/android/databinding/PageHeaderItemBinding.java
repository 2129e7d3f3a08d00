/*
 * Binds a PageHeaderViewModel onto a clickable header row with an image, a title and a subtitle.
 * Setting the model, or a property change on it, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose mask
 * matches. Image, title and subtitle follow a model swap or a full rebind, while the click
 * listener also follows property 196.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Bits: 1 means the model was swapped or all its properties changed, 2 means property 196 changed,
 * and 4 is the full rebind set by invalidateAll.
 */
public final class PageHeaderItemBinding extends PageHeaderBinding {
    /**
     * Pending-change bits, guarded by synchronized(this); zero means the views already match the
     * model.
     */
    public long dirtyFlags;
    public final LinearLayout clickableLayout;

    public PageHeaderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps four views from the layout: slot 0 is the clickable layout, 1 the image, 2 the
        // title and 3 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PageHeaderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[0];
        this.clickableLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String pageTitle;
        String pageSubtitle;
        View.OnClickListener onClickListener;
        // Flags are taken and cleared under the lock, so a change that arrives mid-pass sets fresh
        // bits for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageHeaderViewModel viewModel = this.viewModel;
        int subtitleVisibility = 0;
        String imageUrl = null;
        if ((dirtyFlags & 7) != 0) {
            // Title, subtitle and image are read only for bit 1 or 4; a 196-only change leaves
            // them null, but they are then also not applied below.
            if ((dirtyFlags & 5) != 0 && viewModel != null) {
                pageTitle = viewModel.pageTitle;
                pageSubtitle = viewModel.pageSubtitle;
                // A null or empty subtitle gives GONE, and any other text gives VISIBLE.
                subtitleVisibility = TextUtils.isEmpty(pageSubtitle) ? View.GONE : View.VISIBLE;
                imageUrl = viewModel.imageUrl;
            } else {
                pageTitle = null;
                pageSubtitle = null;
            }
            // The listener is reread for any bit, so a 196-only change (flags 2) still reaches the
            // click setter.
            onClickListener = viewModel != null ? viewModel.onClickListener : null;
        } else {
            onClickListener = null;
            pageTitle = null;
            pageSubtitle = null;
        }
        if ((dirtyFlags & 5) != 0) {
            BindingUtils.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.subtitleView, pageSubtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.titleView, pageTitle);
        }
        // Mask 7 includes bit 2, so flags of 2 skip the block above and only reset the click
        // listener.
        if ((dirtyFlags & 7) != 0) {
            this.clickableLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other bits, which loses nothing because 4 lies inside
            // every mask.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PageHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Only variable 88, a PageHeaderViewModel, is handled here. Any other id returns false.
        if (variableId != 88) {
            return false;
        }
        setPageHeader((PageHeaderViewModel) object);
        return true;
    }

    @Override
    public final void setPageHeader(PageHeaderViewModel pageHeader) {
        // Moves the slot 0 observer to the new model, so its property changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, pageHeader);
        this.viewModel = pageHeader;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 88 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(88);
        requestRebind();
    }

    private boolean onChangeViewModel(PageHeaderViewModel viewModel, int fieldId) {
        // Field id 0 means all properties changed, so it is treated like a model swap.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Only bit 2 is set here, and executeBindings uses that bit solely for the click listener.
        if (fieldId == 196) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
