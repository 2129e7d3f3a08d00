/*
 * Base binding that keeps five views as public final fields: a button, an image, a frame and two
 * text views. Subclasses only have to locate these views and pass them up.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class BottomButtonImageBinding extends ViewDataBinding {
    public final ZButton button;
    public final FrameLayout frame;
    public final ZRoundedImageView image;
    public final ZTextView subtitle;
    public final ZTextView title;

    /**
     * The parameters come in a different order from the fields, with the image before the frame.
     * The 0 tells ViewDataBinding there are no observable local fields.
     */
    public BottomButtonImageBinding(Object bindingComponent, View view, ZButton button, ZRoundedImageView image, FrameLayout frame, ZTextView title, ZTextView subtitle) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.image = image;
        this.frame = frame;
        this.title = title;
        this.subtitle = subtitle;
    }
}
