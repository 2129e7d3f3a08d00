/*
 * Binds a layout of a title and a list container under a LinearLayout root. mapBindings fills
 * three slots: the root in slot 0, and the title and recyclerView ids in slots 1 and 2. The
 * private constructor hands the Container and ZTextView to SeparatorSnippetBinding. dirtyFlags is
 * 1 between invalidateAll and the next executeBindings and 0 afterwards; no view values are set.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class RecyclerTitleBinding extends SeparatorSnippetBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        // The view with id recyclerView is later cast to Container, not to a plain list view.
        sparseIntArray.put(R.id.recyclerView, 2);
    }

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private RecyclerTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Container) bindings[2], (ZTextView) bindings[1]);
        // Every bit is set until invalidateAll writes 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root view so it can be mapped back to this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requests the rebind after leaving the lock.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
}
