package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout;
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout;
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Abstract holder for the write-review tags layout. It keeps a tag, a clickable tags layout, a
 * text view, a tag input layout and the ReviewTagViewModel. Subclasses supply setViewModel.
 */
public abstract class WriteReviewBinding2 extends ViewDataBinding {
    public static final int sViewsWithIds;
    public final ClickableTagsLayout clickableTagsLayout;
    public final ZTextView textView;
    public final TagInputLayout tagInputLayout;
    public final ZTag tagView;
    public ReviewTagViewModel viewModel;

    static {
        sViewsWithIds = 0;
    }

    public WriteReviewBinding2(Object obj, View view, ZTag zTag, ClickableTagsLayout clickableTagsLayout2, ZTextView zTextView, TagInputLayout tagInputLayout2) {
        super(obj, view, 1);
        this.tagView = zTag;
        this.clickableTagsLayout = clickableTagsLayout2;
        this.textView = zTextView;
        this.tagInputLayout = tagInputLayout2;
    }

    /**
     * Implementations are expected to store the model in viewModel.
     */
    public abstract void setViewModel(ReviewTagViewModel reviewTagViewModel);
}
