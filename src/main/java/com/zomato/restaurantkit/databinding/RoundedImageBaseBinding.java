/*
 * Shared shape of the rounded image binding: the image view and the frame that holds it, with one
 * observable slot reserved for the subclass's data.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBaseBinding extends ViewDataBinding {
    public final RoundedImageView image;
    public final FrameLayout container;

    public RoundedImageBaseBinding(Object bindingComponent, View view, RoundedImageView roundedImageView, FrameLayout frameLayout) {
        super(bindingComponent, view, 1);
        this.image = roundedImageView;
        this.container = frameLayout;
    }
}
