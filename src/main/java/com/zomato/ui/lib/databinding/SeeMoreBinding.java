/*
 * Maps a two-slot layout, a LinearLayout and its see-more button, into SeparatorSnippetBinding and
 * keeps one dirty flag. The constructor hands both views to the superclass, clears the root's tag
 * and tags the view with this binding. It then calls invalidateAll. executeBindings only clears
 * the flag, so this class never writes to a view.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class SeeMoreBinding extends SeparatorSnippetBinding {

    
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only slot 1 is looked up by id; slot 0 comes from the root's tag.
        viewIdMap.put(R.id.seemore_button, 1);
    }
    
    public long dirtyFlags;

    
    public SeeMoreBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    
    private SeeMoreBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings) {
        // bindings[0] must be a LinearLayout and bindings[1] a ZButton, or the casts throw
        // ClassCastException before any tag is touched.
        super(bindingComponent,view,
              (LinearLayout) bindings[0],
              (ZButton) bindings[1]);
        // Every bit is set here, and invalidateAll replaces the value with 1.
        this.dirtyFlags = -1L;

        ((LinearLayout) this.root).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

}
