/*
 * Holds the views of a quit dialog: the dialog view, message text and continue and quit buttons,
 * all located by id. It pushes no data into them. Its single dirty bit only records whether a bind
 * pass is still due, and setVariable and onFieldChange store and observe nothing.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class QuitDialogBinding extends com.zomato.library.mediakit.databinding.SeparatorSnippetBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array passed to mapBindings; slot 0 is the root
        // FrameLayout and slot 2 the message text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_view, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
        sViewsWithIds.put(R.id.quit_button, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public QuitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private QuitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps only the message (slot 2) and the root frame (slot 0). The dialog
        // view and buttons in slots 1, 3 and 4 are located but not kept.
        super(bindingComponent, root
            , (ZTextView) bindings[2]
            , (FrameLayout) bindings[0]
            );
        ((FrameLayout) this.data).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flag without touching any view, so after one pass hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every callback is ignored.
        return false;
    }

}
