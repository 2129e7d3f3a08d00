/*
 * Binds an observable ZListItemData to a three-part row: the description on the left text view, an
 * image from the item's URL in the centre, and the title on the right, plus top and bottom
 * separators. setVariable registers the item in slot 0 and marks bit 1, and onFieldChange marks
 * the same bit for a whole-object change. invalidateAll sets bit 2, and executeBindings rewrites
 * every view when either bit is pending. There is no per-property refresh.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.databinding.ViewPairBinding;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ZListItemSeparatorBinding extends ViewPairBinding {

    /**
     * Bit 1 means the item was set or changed as a whole, and bit 2 means a full refresh.
     * executeBindings tests both with mask 3.
     */
    public long dirtyFlags;
    public final NitroZSeparator topSeparator;
    public final NitroZSeparator bottomSeparator;

    public ZListItemSeparatorBinding(DataBindingComponent bindingComponent, View[] root) {
        // Of the 6 slots, 0 is the root RelativeLayout and 1 and 5 are the separators. The other
        // three become leftView, centerView and rightView in the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ZListItemSeparatorBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (NitroTextView) bindings[4], (ImageView) bindings[2], (NitroTextView) bindings[3]);
        this.dirtyFlags = -1;
        ((NitroTextView) this.leftView).setTag(null);
        ((ImageView) this.centerView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[1];
        this.topSeparator.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[5];
        this.bottomSeparator.setTag(null);
        ((NitroTextView) this.rightView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            // Only fieldId 0, the whole-object change, counts. Notifications for single properties
            // return false and do not refresh the row.
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked, so any id is accepted. A non-null value of another type
        // throws ClassCastException at this cast. A null value is accepted and produces the
        // empty-row defaults in executeBindings.
        ZListItemData data = (ZListItemData) variable;
        // The item is registered in slot 0, the only slot onFieldChange accepts, so its
        // whole-object notifications reach this binding.
        updateRegistration(0, data);
        this.dataObservable = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies id 88 and schedules the rebind. Returning true tells the caller the variable
        // was taken.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZListItemData data = (ZListItemData) this.dataObservable;
        CharSequence titleText = null;
        CharSequence descriptionText = null;
        int descriptionColor = 0;
        String centerImageViewUrl;
        int descriptionVisibility;
        int topSeparatorVis;
        int bottomSeparatorVis;
        int titleColor;
        boolean centerHorizontal;
        if ((dirtyFlags & 3) != 0) {
            boolean showTopSeparator;
            boolean showBottomSeparator;
            // With null data the texts stay null, the colours 0 (fully transparent), description
            // visibility 0 (View.VISIBLE), the separators GONE and the title not centred.
            if (data != null) {
                showTopSeparator = data.isShowTopSeparator();
                titleColor = data.getTitleColor();
                titleText = data.getTitleText();
                centerHorizontal = data.isTitleCenterHorizontal();
                descriptionColor = data.getDescriptionColor();
                centerImageViewUrl = data.getImageUrl();
                descriptionText = data.getDescriptionText();
                showBottomSeparator = data.isShowBottomSeparator();
                descriptionVisibility = data.getDescriptionVisibility();
            } else {
                centerImageViewUrl = null;
                descriptionVisibility = 0;
                showTopSeparator = false;
                titleColor = 0;
                centerHorizontal = false;
                showBottomSeparator = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showTopSeparator ? 32 : 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showBottomSeparator ? 8 : 4;
            }
            topSeparatorVis = showTopSeparator ? View.VISIBLE : View.GONE;
            bottomSeparatorVis = showBottomSeparator ? View.VISIBLE : View.GONE;
        } else {
            centerImageViewUrl = null;
            descriptionVisibility = 0;
            topSeparatorVis = 0;
            bottomSeparatorVis = 0;
            titleColor = 0;
            centerHorizontal = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // leftView gets the description text, colour and visibility. rightView gets
            // the title text, colour and centring.
            TextViewBindingAdapter.setText((NitroTextView) this.leftView, descriptionText);
            ((NitroTextView) this.leftView).setTextColor(descriptionColor);
            ((NitroTextView) this.leftView).setVisibility(descriptionVisibility);
            BindingUtils.setImageUrl((ImageView) this.centerView, centerImageViewUrl);
            this.topSeparator.setVisibility(topSeparatorVis);
            this.bottomSeparator.setVisibility(bottomSeparatorVis);
            TextViewBindingAdapter.setText((NitroTextView) this.rightView, titleText);
            ((NitroTextView) this.rightView).setTextColor(titleColor);
            // centerHorizontal is passed on every pass, false included, so the helper always gets
            // the current item's setting rather than an earlier one.
            ZListItemData.setLayoutCenterHorizontal((NitroTextView) this.rightView, centerHorizontal);
        }
    }
}
