package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds a card, an image and a title as final views; bindingComponent reaches the superclass unchanged.
 */
public abstract class CardImageTextBinding extends ViewDataBinding {
    public final CardView card;
    public final ZRoundedImageView image;
    public final ZTextView title;

    public CardImageTextBinding(Object bindingComponent, View view, CardView card, ZRoundedImageView image, ZTextView title) {
        super(bindingComponent, view, 0);
        this.card = card;
        this.image = image;
        this.title = title;
    }
}
