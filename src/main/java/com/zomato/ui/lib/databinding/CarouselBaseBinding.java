/*
 * Holds the carousel view and its two swipe buttons for a subclass that maps them from an inflated
 * layout. The superclass is given zero observed fields, so no observable is ever tracked.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView;

public abstract class CarouselBaseBinding extends ViewDataBinding {

    public final ZIconFontTextView leftSwipeButton;
    public final CarouselGalleryView carousel;
    public final ZIconFontTextView rightSwipeButton;


    public CarouselBaseBinding(final Object bindingComponent, final View root,
        final ZIconFontTextView leftSwipeButton, final CarouselGalleryView carousel,
        final ZIconFontTextView rightSwipeButton) {
        super(bindingComponent, root, 0);
        this.leftSwipeButton = leftSwipeButton;
        this.carousel = carousel;
        this.rightSwipeButton = rightSwipeButton;
    }

}
