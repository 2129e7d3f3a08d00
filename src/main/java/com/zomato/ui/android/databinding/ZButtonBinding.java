/*
 * Binds a ZButton from the view holder stored in the inherited data field. The public constructor
 * maps two views and hands them to a private constructor, which passes the ZButton to the
 * superclass, clears the tags and calls invalidateAll. executeBindings snapshots and clears
 * dirtyFlags under the lock. It then derives text, visibility, enabled state and a click listener
 * from the holder's item and applies them to the button.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.library.locations.address.activity.ClickActionListener;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.android.buttons.viewHolder.ZButtonViewData;
import com.zomato.ui.android.buttons.viewHolder.ZButtonViewHolder;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData;

/**
 * Binding for a single ZButton root. setVariable accepts no variables, so only invalidateAll marks it dirty.
 */
public final class ZButtonBinding extends SeparatorSnippetBinding {
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces this with 2 before any bind.
     */
    public long dirtyFlags = -1L;

    public ZButtonBinding(DataBindingComponent bindingComponent, View rootView) {
        // Delegating to a second constructor lets the one mapped array feed both the super call
        // and the body, since Java allows no statements before super.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private ZButtonBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (ZButton) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        ((ZButton) this.root).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        ZButtonViewHolder viewHolder;
        boolean isEnabled;
        int visibility;
        String buttonText = null;
        ClickActionListener clickActionListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewHolder = (ZButtonViewHolder) this.data;
        if ((dirtyFlags & 3L) != 0 && viewHolder != null) {
            ZButtonViewData viewData = viewHolder.getItem();
            ZButtonItemData buttonData;
            TextData textData;
            // A null anywhere along item, button data, text or string gives an empty string, so
            // the button shows no label.
            if (viewData == null || (buttonData = viewData.getButtonData()) == null || (textData = buttonData.getText()) == null || (buttonText = textData.getText()) == null) {
                buttonText = "";
            }
            // With no item, the visibility falls back to 0, the value of View.VISIBLE.
            visibility = viewData != null ? viewData.getVisibility() : 0;
            Boolean enabled;
            // A missing item, button data or isEnabled value counts as enabled. For example,
            // button data with text "Book" and isEnabled null gives an enabled button labelled
            // "Book".
            isEnabled = viewData != null && (buttonData = viewData.getButtonData()) != null && (enabled = buttonData.isEnabled()) != null ? enabled.booleanValue() : true;
            // A new listener wrapping the holder is made on each pass.
            clickActionListener = new ClickActionListener(viewHolder, 21);
        } else {
            // Reached when nothing is dirty or the holder is null. In the second case the block
            // below still runs, applying null text, a null listener, a disabled state and a
            // visible button.
            visibility = 0;
            isEnabled = false;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText((ZButton) this.root, buttonText);
            ((ZButton) this.root).setOnClickListener(clickActionListener);
            ((ZButton) this.root).setEnabled(isEnabled);
            ((ZButton) this.root).setVisibility(visibility);
        }
    }
}
