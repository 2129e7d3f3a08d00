/*
 * Concrete binding for the activity_login layout: it maps views into a five-slot array, hands
 * three of them to the superclass and clears the tags read during mapping. There are no binding
 * variables, so the dirty-flag methods only track whether a rebind is pending.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;

public final class SnippetContainerBindingImpl extends SnippetContainerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here because the content layout is matched by its tag rather than by
        // id, which is why its tag is cleared after construction.
        sViewsWithIds.put(R.id.header_snippet, 2);
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.ncv, 4);
    }
    public SnippetContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SnippetContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The header slot is null when the layout lacks header_snippet, and headerSnippet then
        // stays null.
        super(bindingComponent, root
            , bindings[2] != null ? BackTitleBinding.bind((View) bindings[2]) : null
            , (com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Runs after super, so the contentLayout field is already set; this clears the tag that
        // mapBindings read.
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Narrows the all-ones starting value of mDirtyFlags to 0x1, and hasPendingBindings
            // stays true until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
