/*
 * Maps a five-slot icon-and-text layout into IconTextBaseBinding and keeps one dirty flag. The
 * constructor casts each slot and clears the tags of the three tagged views. It tags the roots
 * with this binding and calls invalidateAll, which schedules executeBindings. That method only
 * clears the flag, so no view is ever written after construction.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class IconTextBinding extends IconTextBaseBinding {

    
    /**
     * iv_icon fills slot 3 and tv_title fills slot 4. Slots 0 to 2 are found from view tags, which
     * is why only those three get setTag(null) below.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_icon, 3);
        viewIdMap.put(R.id.tv_title, 4);
    }
    
    public long dirtyFlags;

    
    public IconTextBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(
                bindingComponent, views, 5, null, viewIdMap));
    }

    
    private IconTextBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings) {
        // tv_title in slot 4 becomes subtitleText, while titleText takes tagged slot 1 and the
        // button takes slot 2.
        super(views[0],
              (ZButton) bindings[2],
              (ZRoundedImageView) bindings[3],
              (ZTextView) bindings[1],
              (ZTextView) bindings[4],
              bindingComponent);
        this.dirtyFlags = -1L;

        this.button.setTag(null);
        final LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(views);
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
            // Example: right after construction the value is 1 and this returns true. Once
            // executeBindings has run it is 0 and this returns false.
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
        return true;
    }

}
