/*
 * Abstract base that stores an image, a frame, a title view, a subtitle view and a secondary image
 * as public final fields. Subclasses such as ImageFrameLabelsBinding fill them in.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;

public abstract class ImageFrameTextBinding extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final ZRoundedImageView image;
    public final FrameLayout frame;
    public final StaticTextView titleView;
    public final StaticTextView subtitleView;
    public final ZRoundedImageView secondaryImage;

    /**
     * Passes 0 as the local field count, so the base class registers no observable fields for this
     * binding.
     */
    public ImageFrameTextBinding(Object bindingComponent, View view, ZRoundedImageView image, FrameLayout frame, StaticTextView titleView, StaticTextView subtitleView, ZRoundedImageView secondaryImage) {
        super(bindingComponent, view, 0);
        this.image = image;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondaryImage = secondaryImage;
    }
}
