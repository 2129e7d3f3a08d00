/*
 * Binds a rounded icon-font glyph and a caption to a RoundedIconFontData. setVariable stores the
 * data in loader and marks bit 0x1; the constructor's invalidateAll marks 0x2. executeBindings
 * then copies the text, subtext and both colours into the two views whenever either bit is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.iconFonts.RoundedIconFont;
import com.zomato.ui.android.iconFonts.RoundedIconFontData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * Rounded icon with a caption, filled from a RoundedIconFontData that setVariable stores in loader.
 */
public final class RoundedIconFontBinding extends com.zomato.restaurantkit.databinding.ButtonLoaderBinding {
    /**
     * Pending-work bits under synchronized(this); the constructor replaces the starting value of
     * -1.
     */
    public long mDirtyFlags = -1L;
    public final RoundedIconFont roundedIcon;
    public final NitroTextView titleText;

    public RoundedIconFontBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no id map: slot 0 is the root LinearLayout, 1 the icon and 2 the
        // caption.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private RoundedIconFontBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.roundedIcon = (RoundedIconFont) bindings[1];
        this.roundedIcon.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoundedIconFontData vmData = (RoundedIconFontData) loader;
        String vmDataText = null;
        String vmDataSubText = null;
        int vmDataSubTextColor = 0;
        int vmDataIconColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, both texts are null and both colours are 0, clearing the views.
                if (vmData != null) {
                    // read vm.data.text
                    vmDataText = vmData.text;
                    // read vm.data.subText
                    vmDataSubText = vmData.subText;
                    // read vm.data.subTextColor
                    vmDataSubTextColor = vmData.subTextColor;
                    // read vm.data.iconColor
                    vmDataIconColor = vmData.iconColor;
                }
                TextViewBindingAdapter.setText(this.roundedIcon, vmDataText);
                this.roundedIcon.setTextColor(vmDataIconColor);
                TextViewBindingAdapter.setText(this.titleText, vmDataSubText);
                // The caption colour is applied through ZListItemData.ztextview_color rather than
                // a direct setTextColor call.
                ZListItemData.ztextview_color(this.titleText, vmDataSubTextColor);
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
            // 0x2 is the initial bind and 0x1 a new data object; executeBindings's mask 0x3 reacts to either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted. Any value that is not a RoundedIconFontData throws
        // ClassCastException here, before any bit is set.
        this.loader = (RoundedIconFontData) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 88, then requests the rebind that reads the new data.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
