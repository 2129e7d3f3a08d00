/*
 * Holds typed references to the views of a tagged item layout: ten text lines named primary
 * through denary, a caption, a footer, an action icon and action text, a tag image and three image
 * tags in a tags row, all within a content layout. A subclass supplies the views; the constructor
 * stores them and declares zero observed fields. inflate has DataBindingUtil build the binding
 * registered for the layout and return it as this type.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.ZImageTagView;

public abstract class TaggedItemBinding extends ViewDataBinding {
    /**
     * Observed local field count passed to ViewDataBinding; zero means nothing is tracked.
     */
    public static final int DEFAULT_INDEX = 0;
    public final ZIconFontTextView actionIcon;
    public final ZTextView actionText;
    public final ZTextView captionText;
    public final LinearLayout contentLayout;
    public final ZTextView denaryText;
    public final ZTextView footerText;
    public final ZTextView nonaryText;
    public final ZTextView octonaryText;
    public final ZTextView primaryText;
    public final ZTextView quaternaryText;
    public final ZTextView quinaryText;
    public final ZTextView secondaryText;
    public final ZTextView senaryText;
    public final ZTextView septenaryText;
    public final ZTextView tertiaryText;
    public final LinearLayout tagsLayout;
    public final ZImageTagView tagsTag1;
    public final ZImageTagView tagsTag2;
    public final ZImageTagView tagsTag3;
    public final ZRoundedImageView tagsTagImage;

    /**
     * Parameter order differs from field order: the two layouts come first, then the tag image,
     * the ten texts from primary to denary, the three tags, caption, footer, action icon and
     * finally action text. Most arguments are ZTextView, so a swapped pair still compiles and
     * shows text in the wrong view.
     */
    public TaggedItemBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, LinearLayout linearLayout2, ZRoundedImageView zRoundedImageView, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZTextView zTextView7, ZTextView zTextView8, ZTextView zTextView9, ZTextView zTextView10, ZImageTagView zImageTagView, ZImageTagView zImageTagView2, ZImageTagView zImageTagView3, ZTextView zTextView11, ZTextView zTextView12, ZIconFontTextView zIconFontTextView, ZTextView zTextView13) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.contentLayout = linearLayout;
        this.tagsLayout = linearLayout2;
        this.tagsTagImage = zRoundedImageView;
        this.primaryText = zTextView;
        this.secondaryText = zTextView2;
        this.tertiaryText = zTextView3;
        this.quaternaryText = zTextView4;
        this.quinaryText = zTextView5;
        this.senaryText = zTextView6;
        this.septenaryText = zTextView7;
        this.octonaryText = zTextView8;
        this.nonaryText = zTextView9;
        this.denaryText = zTextView10;
        this.tagsTag1 = zImageTagView;
        this.tagsTag2 = zImageTagView2;
        this.tagsTag3 = zImageTagView3;
        this.captionText = zTextView11;
        this.footerText = zTextView12;
        this.actionIcon = zIconFontTextView;
        this.actionText = zTextView13;
    }

  /** Inflates {@code layout_dmx_snippet_type_3}; its views are bound through the app's DataBinderMapperImpl. */
  public static TaggedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // binding's root to a parent.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dmx_snippet_type_3, root, attachToRoot);
  }
}
