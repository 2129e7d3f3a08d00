/*
 * Keeps the button, image and two text views of an icon-and-text layout for a subclass to supply.
 * Unlike the other base bindings here, bindingComponent is the last constructor argument. The
 * superclass is told there are no observed fields.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    public final ZButton button;
    public final ZRoundedImageView image;
    public final ZTextView titleText;
    public final ZTextView subtitleText;


    public IconTextBaseBinding(final View root,
        final ZButton button, final ZRoundedImageView image, final ZTextView titleText,
        final ZTextView subtitleText, final Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
