/*
 * Shows a CaptionImageViewModel's thumbnail with a caption over a tinted background, and keeps the
 * views in step with the model through dirty bits. Model callbacks in onFieldChange set bits under
 * the object lock, and invalidateAll sets the full-refresh bit; each path then leads to a rebind.
 * executeBindings takes and clears the bits in one locked step and writes only the views whose
 * mask matches. The constructor maps the views and builds the click callback before its
 * invalidateAll call, because the first rebind reads both.
 */
package com.zomato.ui.android.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.restaurantkit.databinding.ViewPairBinding;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.nitro.CaptionImageViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Binds a CaptionImageViewModel to an image with a caption. Dirty bits: 1 means the model
 * object changed, 2, 4, 8 and 16 each mean one field changed, and 32 means a full refresh.
 */
public final class CaptionImageViewBinding extends ViewPairBinding implements ClickCallback.ClickListener {
    /**
     * Maps the container id to slot 3 of the bindings array, so mapBindings fills that slot by
     * view id rather than by binding tag.
     */
    public static final SparseIntArray viewIdIndexes;
    public final NitroTextView caption;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-refresh bit 32.
     */
    public long dirtyFlags = -1L;
    /**
     * Sends clicks on the image to onClick with source id 1; the full refresh attaches it.
     */
    public final ClickCallback mCallback3;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.container, 3);
    }

    public CaptionImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 the frame, 1 the image, 2 the caption and 3 the container found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    private CaptionImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[1]);
        ((FrameLayout) this.centerView).setTag(null);
        ((ImageView) this.rightView).setTag(null);
        this.caption = (NitroTextView) bindings[2];
        this.caption.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone already matches every mask in
            // executeBindings.
            this.dirtyFlags = 32L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the observed model, is tracked; changes reported from any other slot are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        CaptionImageViewModel Model = (CaptionImageViewModel) object;
        // Field id 0 means the whole model changed. Each other known field id sets its own bit,
        // and unknown ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 178) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 173) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else {
            if (fieldId != 58) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a bit that onFieldChange sets after
            // this point stays for the next rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is the observable held in slot 0; when it is null, every value below falls
        // back to null or 0.
        CaptionImageViewModel Model = (CaptionImageViewModel) this.dataObservable;
        int backgroundColor;
        int visibility;
        int textColor;
        String imageUrl;
        int placeholderResId;
        String captionText;
        // Each mask combines full refresh (32), model (1) and one field bit: 35 is the image, 37
        // the caption text and visibility, 41 the text colour and 49 the background.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 35L) != 0L && Model != null) {
                imageUrl = Model.data.imageData.getThumbUrl();
                placeholderResId = R.drawable.ic_bg;
            } else {
                imageUrl = null;
                placeholderResId = 0;
            }
            if ((dirtyFlags & 49L) != 0L && Model != null) {
                String colorText = Model.data.backgroundColor;
                // Falls back to white when the colour is missing or invalid
                int color = ResourceUtils.getColor2(R.color.color_white);
                if (!TextUtils.isEmpty(colorText)) {
                    try {
                        // Adds a missing hash, so "FF0000" becomes "#FF0000"; a parse failure is
                        // recorded and leaves the white fallback in place.
                        color = Color.parseColor(!colorText.contains("#") ? "#".concat(colorText) : colorText);
                    } catch (IllegalArgumentException e) {
                        CrashlyticsHelper.recordException(e);
                    } catch (Exception e) {
                        CrashlyticsHelper.recordException(e);
                    }
                }
                // Keeps the colour but scales its alpha to 90 percent: an opaque 255 becomes
                // round(229.5) = 230.
                backgroundColor = Color.argb(Math.round(Color.alpha(color) * 0.9f), Color.red(color), Color.green(color), Color.blue(color));
            } else {
                // With no model this stays 0, a fully transparent background, rather than the
                // white fallback.
                backgroundColor = 0;
            }
            // Hides the caption only when a model exists and its caption is empty; a null model
            // leaves the caption visible.
            visibility = (dirtyFlags & 37L) != 0L && Model != null && TextUtils.isEmpty(Model.data.imageData.getCaption()) ? View.GONE : View.VISIBLE;
            textColor = (dirtyFlags & 41L) != 0L && Model != null ? CommonLib.parseColor(Model.data.textColor) : 0;
            captionText = (dirtyFlags & 37L) != 0L && Model != null ? Model.data.imageData.getCaption() : null;
        } else {
            captionText = null;
            imageUrl = null;
            backgroundColor = 0;
            visibility = 0;
            textColor = 0;
            placeholderResId = 0;
        }
        // The listener is attached only on a full refresh, since the callback object is created
        // once and never replaced.
        if ((dirtyFlags & 32L) != 0L) {
            ((ImageView) this.rightView).setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 35L) != 0L) {
            // The same placeholder id fills both drawable arguments; with no model the URL is null
            // and the placeholder is 0.
            ZImageLoader.loadImageWithDrawableOptions((ImageView) this.rightView, imageUrl, 0, null, placeholderResId, placeholderResId, null, null);
        }
        if ((dirtyFlags & 37L) != 0L) {
            TextViewBindingAdapter.setText(this.caption, captionText);
        }
        if ((dirtyFlags & 41L) != 0L) {
            this.caption.setTextColor(textColor);
        }
        if ((dirtyFlags & 37L) != 0L) {
            this.caption.setVisibility(visibility);
        }
        if ((dirtyFlags & 49L) != 0L) {
            this.caption.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No layout variables are exposed, so every variable id is rejected.
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Clicks on the image trigger no action.
    }
}
