/*
 * Binds an ItemDisplayData and an alpha value onto a rounded-image row. Each setter stores its
 * value, sets its own dirty bit (1 for alpha, 2 for item data), notifies property listeners and
 * requests a rebind; invalidateAll sets bit 4 for a full refresh. executeBindings snapshots the
 * bits, then applies the item group under mask 6 and the alpha group under mask 5. A single setter
 * call therefore updates only its own views, while bit 4 matches both masks.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.viewInterface.ItemDisplayData;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class RoundedImageTextBindingImpl extends RoundedImageTextBinding {
    public long dirtyFlags = -1L;

    public RoundedImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped by tag: 0 the container, 1 the image, 2 the subtitle and 3 the
        // title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RoundedImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are passed in title, subtitle order to match the parent constructor's
        // parameters.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ZRoundedImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.container.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setAlpha(Float alpha) {
        this.alpha = alpha;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setItemData(ItemDisplayData itemData) {
        this.itemData = itemData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable slot is registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock means a setter call that lands during a
            // bind stays queued for the next pass.
            this.dirtyFlags = 0L;
        }
        Float alpha = this.alpha;
        ItemDisplayData itemData = this.itemData;
        float alphaValue = 0.0f;
        long alphaFlags = dirtyFlags & 5L;
        // A null alpha while its bit is set gives 0, which makes the image and both texts fully
        // transparent.
        if (alphaFlags != 0L && alpha != null) {
            alphaValue = alpha;
        }
        int titleColor = 0;
        int height = 0;
        Integer visibilityValue = null;
        long itemFlags = dirtyFlags & 6L;
        String titleText;
        String subtitleText;
        int subtitleColor;
        int backgroundColor;
        String imageUrl;
        int visibility;
        if (itemFlags != 0L) {
            // When itemData is null, the texts and URL become null and the colours, height and
            // visibility become 0.
            if (itemData != null) {
                imageUrl = itemData.getImageUrl();
                titleColor = itemData.getTitleColor();
                height = itemData.getHeight();
                visibilityValue = itemData.getVisibility();
                titleText = itemData.getTitle();
                subtitleText = itemData.getSubtitle();
                subtitleColor = itemData.getSubtitleColor();
                backgroundColor = itemData.getBackgroundColor();
            } else {
                imageUrl = null;
                titleText = null;
                subtitleText = null;
                backgroundColor = 0;
                subtitleColor = 0;
            }
            // safeUnbox turns a null visibility into 0, which is View.VISIBLE.
            visibility = ViewDataBinding.safeUnbox(visibilityValue);
        } else {
            imageUrl = null;
            titleText = null;
            subtitleText = null;
            backgroundColor = 0;
            visibility = 0;
            subtitleColor = 0;
        }
        if (itemFlags != 0L) {
            View view = this.container;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is written only if the container already has layout params, and
            // setLayoutParams reapplies them so the change takes effect; a null itemData sets it
            // to 0 pixels.
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
            // Builds a new ColorDrawable on each item rebind; a colour of 0 gives a transparent
            // background.
            this.container.setBackground(new ColorDrawable(backgroundColor));
            this.container.setVisibility(visibility);
            ViewModelBindings.setImageUrl(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setTextColor(subtitleColor);
        }
        // View.setAlpha exists from API 11 onward, which is what the version check guards.
        if (alphaFlags != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.image.setAlpha(alphaValue);
            this.title.setAlpha(alphaValue);
            this.subtitle.setAlpha(alphaValue);
        }
    }
}
