/*
 * Declares the views of a rounded-image row with a title and subtitle, plus its two variables,
 * alpha and item data. The subclass's setters store the variables and schedule a rebind.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.ItemDisplayData;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RoundedImageTextBinding extends ViewDataBinding {
    public Float alpha;
    public final ConstraintLayout container;
    public final ZRoundedImageView image;
    public ItemDisplayData itemData;
    public final ZTextView subtitle;
    public final ZTextView title;

    public abstract void setAlpha(Float f);

    public abstract void setItemData(ItemDisplayData itemDisplayData);

    public RoundedImageTextBinding(Object _bindingComponent, View _root, ConstraintLayout container, ZRoundedImageView image, ZTextView title, ZTextView subtitle) {
        // Passes 0 observable slots, so neither variable is watched for its own field changes and
        // only the setters trigger rebinds.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
