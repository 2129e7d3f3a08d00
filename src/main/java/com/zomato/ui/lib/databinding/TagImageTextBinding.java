package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds an image, a tag, a title and a subtitle as final views; bindingComponent is handed to the superclass as
 * given.
 */
public abstract class TagImageTextBinding extends ViewDataBinding {
    public final ZRoundedImageView image;
    public final ZTag tag;
    public final ZTextView title;
    public final ZTextView subtitle;

    public TagImageTextBinding(Object bindingComponent, View view, ZRoundedImageView image, ZTag tag, ZTextView title, ZTextView subtitle) {
        super(bindingComponent, view, 0);
        this.image = image;
        this.tag = tag;
        this.title = title;
        this.subtitle = subtitle;
    }
}
