/*
 * Abstract binding for one list row that stores the six row views as public final fields, plus the
 * ZListItemData currently shown. It reserves one observable slot in ViewDataBinding for subclasses
 * to register data on.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.atom.IconFont;

/**
 * Holds the views of one list row: title, image, left and right icons, description and right text.
 * Subclasses apply a ZListItemData to these views through setListItemData.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    public final NitroTextView titleView;
    public final ImageView imageView;
    public final IconFont leftIcon;
    public final IconFont rightIcon;
    public final NitroTextView descriptionView;
    public final NitroTextView rightTextView;

    /**
     * Left unassigned here; the subclass's setListItemData implementation is what stores and binds
     * it.
     */
    public ZListItemData listItemData;

    public ListItemBinding(Object bindingComponent, View view, NitroTextView titleView, ImageView imageView,
                           IconFont leftIcon, IconFont rightIcon, NitroTextView descriptionView, NitroTextView rightTextView) {
        // The 1 tells ViewDataBinding to reserve one observable slot, index 0, for
        // updateRegistration.
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.imageView = imageView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.descriptionView = descriptionView;
        this.rightTextView = rightTextView;
    }

    public abstract void setListItemData(ZListItemData listItemData);

    public static final int defaultFlag = 0;

}
