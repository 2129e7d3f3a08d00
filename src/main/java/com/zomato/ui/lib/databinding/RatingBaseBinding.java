/*
 * Holds the views of a rating snippet, from image and texts to the tag triangle and an action
 * container, for a subclass to supply. mediaStub wraps a ViewStub, so the view it stands for
 * exists only after inflation, and code must go through the proxy rather than expect a view. No
 * observed fields are registered with the superclass.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

public abstract class RatingBaseBinding extends ViewDataBinding {

    public final View divider;
    public final ZRoundedImageView image;
    public final ZTextView titleText;
    /**
     * ViewStubProxy gives access to the stub before inflation, and to the inflated view and its
     * binding after it.
     */
    public final androidx.databinding.ViewStubProxy mediaStub;
    public final View gradientView;
    public final RatingSnippetItem ratingSnippet;
    public final LinearLayout actionContainer;
    public final View tagTriangle;
    public final ZTextView subtitleText;
    public final ZTextView tagText;


    public RatingBaseBinding(final Object bindingComponent, final View root, final View divider,
        final ZRoundedImageView image, final ZTextView titleText, final androidx.databinding.ViewStubProxy mediaStub,
        final View gradientView, final RatingSnippetItem ratingSnippet,
        final LinearLayout actionContainer, final View tagTriangle, final ZTextView subtitleText,
        final ZTextView tagText) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.image = image;
        this.titleText = titleText;
        this.mediaStub = mediaStub;
        this.gradientView = gradientView;
        this.ratingSnippet = ratingSnippet;
        this.actionContainer = actionContainer;
        this.tagTriangle = tagTriangle;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
    }
}
