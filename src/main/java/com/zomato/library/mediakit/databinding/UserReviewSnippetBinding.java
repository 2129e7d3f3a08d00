package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewHeaderViewModel;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * The root LinearLayout is at slot 0 and the separator at slot 1. Slots 2 to 4 are mapped by id
 * but not kept as fields.
 */
public final class UserReviewSnippetBinding extends SeparatorSnippetBinding {
    public static final SparseIntArray sViewIdMap;
    public long dirtyFlags;
    
    public UserReviewSnippetBinding(DataBindingComponent dataBindingComponent, View view2) {
        this(dataBindingComponent, view2, ViewDataBinding.mapBindings(dataBindingComponent, view2, 5, null, sViewIdMap));
    }
    
    private UserReviewSnippetBinding(DataBindingComponent dataBindingComponent, View view2, Object[] objArr) {
        super(dataBindingComponent, view2, (NitroZSeparator) objArr[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);
        view2.setTag(R.id.dataBinding, this);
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
            // The flags are cleared without touching any view. The stored data is not applied
            // here.
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only field 0 in slot 0 marks this binding dirty (bit 1). Everything else is ignored.
        if (i != 0) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Any non-null argument that is not a ReviewHeaderViewModel is reported as not handled.
        // null is stored as is.
        if (obj != null && !(obj instanceof ReviewHeaderViewModel)) {
            return false;
        }
        this.data = (ReviewHeaderViewModel) obj;
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the first bind, separate from bit 1 used by field changes.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
