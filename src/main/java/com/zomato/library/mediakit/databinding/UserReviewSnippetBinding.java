/*
 * Concrete binding for a user review snippet: a LinearLayout root over a top separator and three
 * child snippets located through sViewIdMap. Only the separator is kept, as root in the
 * superclass. setVariable can store a ReviewHeaderViewModel in data, and onFieldChange raises bit
 * 1 on a full change of local field 0. executeBindings, however, only clears the flags and writes
 * to no view.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewHeaderViewModel;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class UserReviewSnippetBinding extends SeparatorSnippetBinding {
    /**
     * Holds slots 1 to 4 for the separator and the three snippets. Slot 0 is the root, so five
     * slots are mapped.
     */
    public static final SparseIntArray sViewIdMap;
    public long dirtyFlags;
    
    public UserReviewSnippetBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewIdMap));
    }
    
    private UserReviewSnippetBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Only slot 1 is passed on. Slots 2 to 4 are resolved but not kept.
        super(dataBindingComponent, view, (NitroZSeparator) bindings[1]);
        // -1 marks every bit as pending until invalidateAll below sets 2.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.snippet_top_separator, 1);
        sparseIntArray.put(R.id.nitro_user_snippet, 2);
        sparseIntArray.put(R.id.review_text_snippet, 3);
        sparseIntArray.put(R.id.social_snippet, 4);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 together with fieldId 0 (all properties) counts. It ORs in bit 1, so
        // hasPendingBindings becomes true.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Any non-null argument that is not a ReviewHeaderViewModel is reported as not handled.
        // null is stored as is.
        if (variable != null && !(variable instanceof ReviewHeaderViewModel)) {
            return false;
        }
        // The variable id is never checked, so any id that comes with a suitable value overwrites
        // data.
        this.data = (ReviewHeaderViewModel) variable;
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit, kept apart from bit 1, which onFieldChange sets.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
