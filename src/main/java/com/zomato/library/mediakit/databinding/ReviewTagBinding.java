/*
 * Base binding for a user tag item. It keeps the rounded tag image passed in by a subclass and the
 * UserTagViewModel set through setViewModel, with one observable slot reserved.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagViewModel;

public abstract class ReviewTagBinding extends ViewDataBinding {
    public static final int defaultLayoutId = 0;
    public UserTagViewModel tagViewModel;
    public final RoundedImageView tagImage;

    public ReviewTagBinding(Object bindingComponent, View view, RoundedImageView roundedImageView) {
        super(bindingComponent, view, 1);
        this.tagImage = roundedImageView;
    }

    public abstract void setViewModel(UserTagViewModel userTagViewModel);
}
