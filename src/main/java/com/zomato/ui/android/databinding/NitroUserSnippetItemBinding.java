package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;

/**
 * The binding of a row whose root is a NitroUserSnippet (the snippet's own layout is
 * NitroUserSnippetBinding's). Pushes a UserSnippetViewModel held in `data` onto the root
 * NitroUserSnippet. Dirty bits 1, 2 and
 * 4 come from onFieldChange; bit 8 comes from invalidateAll and matches every mask used below.
 */
public final class NitroUserSnippetItemBinding extends SeparatorSnippetBinding {
    // Bit set of properties that still have to be pushed to the views.
    public long mDirtyFlags;

    public NitroUserSnippetItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1, (NitroUserSnippet) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 8 on the next line.
        this.mDirtyFlags = -1;
        ((NitroUserSnippet) this.root).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        ClickCallback snippetClickListener;
        androidx.camera.camera2.internal.h_2 followButtonClickListener;
        long dirtyFlags;
        // Flags are read and cleared under the same lock onFieldChange uses, so a change flagged during this
        // pass stays set for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserSnippetViewModel userSnippetViewModel = (UserSnippetViewModel) this.data;
        // 15 = 1|2|4|8, so any pending bit builds the listeners.
        long listenersDirty = dirtyFlags & 15;
        if (listenersDirty != 0) {
            // 13 = 1|4|8: model swap, the property onFieldChange maps to bit 4, or a full rebind. A null
            // model yields a null listener.
            if ((dirtyFlags & 13) == 0 || userSnippetViewModel == null) {
                snippetClickListener = null;
            } else {
                // A tap on the snippet does nothing
                snippetClickListener = v -> { };
            }
            // 11 = 1|2|8, the same rule with bit 2.
            if ((dirtyFlags & 11) == 0 || userSnippetViewModel == null) {
                followButtonClickListener = null;
            } else {
                followButtonClickListener = new androidx.camera.camera2.internal.h_2(userSnippetViewModel, 14);
            }
        } else {
            snippetClickListener = null;
            followButtonClickListener = null;
        }
        // The listener is pushed even when null, which replaces any listener set earlier.
        if ((dirtyFlags & 11) != 0) {
            ((NitroUserSnippet) this.root).setFollowButtonClickInterface(followButtonClickListener);
        }
        // 9 = 1|8: the whole model is pushed only on a model change or a full rebind, not on
        // single-property changes.
        if ((dirtyFlags & 9) != 0) {
            ((NitroUserSnippet) this.root).setCompleteSnippetData(userSnippetViewModel);
        }
        if ((dirtyFlags & 13) != 0) {
            ((NitroUserSnippet) this.root).setSnippetClickListener(snippetClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        UserSnippetViewModel userSnippetViewModel = (UserSnippetViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 456) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId != 385) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
