/*
 * Base binding shared by tag-style layouts, holding a tag view, an image view, a divider and title
 * and subtitle texts under common field names. Its two constructors accept different concrete
 * views. One takes a ZTag with a rounded image and a text divider; the other takes an icon-font
 * text with a RelativeLayout and an image divider. dataObservable holds the bound model for
 * subclasses.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TagViewBinding extends ViewDataBinding {
    /**
     * Typed as BaseObservable so each subclass casts it to its own model, as ReviewNameTagBinding
     * does with ReviewHeaderViewModel.
     */
    public BaseObservable dataObservable;
    public final View divider;
    public final View imageView;
    public final ZTextView subtitleText;
    public final ZTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView tagView;

    public TagViewBinding(Object bindingComponent, View view, ZTag zTag, RoundedImageView roundedImageView, ZTextView titleTextView, ZTextView subtitleTextView, ZTextView dividerTextView) {
        super(bindingComponent, view, 1);
        this.tagView = zTag;
        this.imageView = roundedImageView;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
        this.divider = dividerTextView;
    }

    public TagViewBinding(Object bindingComponent, View view, ZIconFontTextView zIconFontTextView, RelativeLayout relativeLayout, ImageView dividerImage, ZTextView titleTextView, ZTextView subtitleTextView) {
        super(bindingComponent, view, 1);
        // Here imageView holds a RelativeLayout, so code that casts it to RoundedImageView works
        // only on bindings built by the first constructor.
        this.tagView = zIconFontTextView;
        this.imageView = relativeLayout;
        this.divider = dividerImage;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
    }
}
