/*
 * Base binding for an editable photo item. It keeps the caption edit field, caption text, delete
 * icon and photo view passed in by a subclass, plus the PhotoItemViewModel2 set through
 * setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class PhotoEditBinding extends ViewDataBinding {
    public static final int defaultLayoutId = 0;
    public final ZEditTextFinal editText;
    public final NitroTextView captionText;
    public final IconFont deleteIcon;
    public final ImageView photoImage;
    public PhotoItemViewModel2 photoViewModel;

    public PhotoEditBinding(Object bindingComponent, View view, ZEditTextFinal zEditTextFinal, NitroTextView zBaseTextView, IconFont iconFont, ImageView imageView) {
        // Reserves two observable slots; PhotoItemBinding uses them for the photo and the view
        // model.
        super(bindingComponent, view, 2);
        this.editText = zEditTextFinal;
        this.captionText = zBaseTextView;
        this.deleteIcon = iconFont;
        this.photoImage = imageView;
    }

    public abstract void setViewModel(PhotoItemViewModel2 photoItemViewModel);
}
