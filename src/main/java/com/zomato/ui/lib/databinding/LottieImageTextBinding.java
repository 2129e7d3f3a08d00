/*
 * An abstract binding that holds four views: an image background, a Lottie background, a subtitle
 * and a title. A subclass finds the views and passes them to the constructor. The 0 passed to the
 * superclass means it observes no fields.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * A title and subtitle over a background that is an image or a Lottie animation.
 */
public abstract class LottieImageTextBinding extends ViewDataBinding {
    public final ZRoundedImageView imageBackground;
    public final ZLottieAnimationView lottieAnimationBackground;
    public final ZTextView subtitle;
    public final ZTextView title;

    /**
     * Stores the given views as they are, without checking them.
     */
    public LottieImageTextBinding(Object bindingComponent, View root, ZRoundedImageView imageBackground,
        ZLottieAnimationView lottieAnimationBackground, ZTextView subtitle, ZTextView title) {
        super(bindingComponent, root, 0);
        this.imageBackground = imageBackground;
        this.lottieAnimationBackground = lottieAnimationBackground;
        this.subtitle = subtitle;
        this.title = title;
    }
}
