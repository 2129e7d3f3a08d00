/*
 * The constructor maps six views, gives each image a ClickCallback holding its index 0 to 3 and
 * requests a full refresh. setSnippetData and model notifications add to dirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, sets every slot's visibility
 * on any change and attaches the callbacks only on a full refresh. A tap returns through onClick
 * with the slot index.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.snippets.ImageCollageViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds an ImageCollageViewModel to the collage's four image slots: a slot shows only while the
 * model has a photo for it, and a tap on it opens that photo. Dirty bit 1 is a new or changed
 * model, bit 2 a full refresh.
 */
public final class SnippetImageBindingImpl extends SnippetImageBinding implements ClickCallback.ClickListener {
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the full-refresh value
     * 2.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback[] photoClicks = new ClickCallback[4];

    public SnippetImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 to 4 the images and 5 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SnippetImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZRoundedImageView) bindings[1], (ZRoundedImageView) bindings[2],
                (ZRoundedImageView) bindings[3], (ZRoundedImageView) bindings[4], (ZTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        image1.setTag(null);
        image2.setTag(null);
        image3.setTag(null);
        image4.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        for (int i = 0; i < 4; i++) {
            photoClicks[i] = new ClickCallback(this, i);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning rather than or-ing drops a pending model bit, which does no harm because a
        // full refresh rebinds the model as well.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (field id 0) from the model in slot 0 marks it dirty;
        // other changes are reported as unhandled.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        setSnippetData((ImageCollageViewModel) variable);
        return true;
    }

    @Override
    public final void setSnippetData(ImageCollageViewModel snippetData) {
        // Registering in slot 0 stops observing the previous model and routes the new model's
        // notifications to onFieldChange.
        updateRegistration(0, snippetData);
        this.snippetData = snippetData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) == 0L) {
            return;
        }
        ImageCollageViewModel model = snippetData;
        ZRoundedImageView[] images = {image1, image2, image3, image4};
        for (int i = 0; i < images.length; i++) {
            // For example, URLs only at indexes 0 and 1 show image1 and image2 and hide image3 and
            // image4; a null model hides all four.
            boolean hasPhoto = model != null && model.getPhotoUrl(i) != null;
            images[i].setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
            if ((flags & 2L) != 0L) {
                // These are set only on a full refresh, such as the constructor's, so model
                // changes keep the existing listeners.
                images[i].setOnClickListener(photoClicks[i]);
            }
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        if (snippetData != null) {
            snippetData.onPhotoClick(sourceId);
        }
    }
}
