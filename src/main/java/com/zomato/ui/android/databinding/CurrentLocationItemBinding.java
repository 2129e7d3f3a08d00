/*
 * Binds a CurrentLocationVM to the single ZActionView that is the layout's root, setting its click
 * listener and title text. setVariable and onFieldChange record changes as bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * listener (bit 0x2) or the title (bit 0x4) that changed. 0x1 (new data) and 0x10 (invalidateAll)
 * refresh both.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationVM;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationRvData;

public final class CurrentLocationItemBinding extends SeparatorSnippetBinding {
    public long dirtyFlags = -1L;

    public CurrentLocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Mapped view 0 is the root ZActionView. It is handed to the superclass, and this class
        // reads it back as root.
        super(bindingComponent, root, 1, (ZActionView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        ((ZActionView) this.root).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CurrentLocationVM data = (CurrentLocationVM) this.data;
        String text = null;
        View.OnClickListener listener = null;
        if ((0x1fL & dirtyFlags) != 0L) {
            listener = (dirtyFlags & 0x13L) != 0L && data != null ? data.clickListener : null;
            if ((dirtyFlags & 0x15L) != 0L && data != null) {
                CurrentLocationRvData locationItem = data.locationItem;
                // A missing locationItem gives an empty title, while missing data leaves text
                // null.
                text = locationItem != null ? locationItem.text : "";
            }
        } else {
            text = null;
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            ((ZActionView) this.root).setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            ((ZActionView) this.root).setTitleText(text);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 237) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 88) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            if (fieldId != 439) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variableId is accepted: the object is cast to CurrentLocationVM, registered as
        // observed field 0 and stored as data before a rebind is requested.
        CurrentLocationVM data = (CurrentLocationVM) variable;
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
