/*
 * Holds a tags snippet's views for a subclass to fill in: two buttons, two FlexboxLayout tag
 * containers, an icon, two images and four text views. The constructor stores each argument in the
 * field of the same name and gives the superclass zero observed fields. Only the subclass decides
 * which layout view ends up in which field, and field names need not match ids; in
 * TextTagsBinding, for example, titleText holds tv_dummy_title.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TagsBaseBinding extends ViewDataBinding {

    public final ZButton primaryButton;
    public final ZButton secondaryButton;
    /**
     * tagsContainer and flowTags share a type, so swapping them in a subclass call would still
     * compile.
     */
    public final FlexboxLayout tagsContainer;
    public final ZIconFontTextView iconText;
    public final ZRoundedImageView imageLeft;
    public final ZRoundedImageView imageRight;
    public final FlexboxLayout flowTags;
    public final ZTextView subtitleText;
    public final ZTextView titleText;
    public final ZTextView leftTitle;
    public final ZTextView rightTitle;


    public TagsBaseBinding(final Object bindingComponent, final View root,
        final ZButton primaryButton, final ZButton secondaryButton,
        final FlexboxLayout tagsContainer, final ZIconFontTextView iconText,
        final ZRoundedImageView imageLeft, final ZRoundedImageView imageRight,
        final FlexboxLayout flowTags, final ZTextView subtitleText, final ZTextView titleText,
        final ZTextView leftTitle, final ZTextView rightTitle) {
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tagsContainer = tagsContainer;
        this.iconText = iconText;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.flowTags = flowTags;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }
}
