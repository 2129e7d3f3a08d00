/*
 * Abstract binding for a write-review screen that exposes twenty-six views and a
 * ReviewWriteViewModel. The constructor stores each view in the final field of the same name and
 * declares one local field to ViewDataBinding. Subclasses supply setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.ReviewWriteViewModel;
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public abstract class WriteReviewBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public ReviewWriteViewModel viewModel;
    public final ConstraintLayout rootContainer;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ZTextView headerTitle;
    public final ConstraintLayout ratingContainer;
    public final NitroTagEditText reviewEditText;
    public final LinearLayout tagsLayout;
    public final LinearLayout photosLayout;
    public final ConstraintLayout reviewContainer;
    public final ZTextView ratingTitle;
    public final ZTextView ratingSubtitle;
    public final ZV2ImageTextSnippetType10 topSnippet;
    public final ZStarRatingBar ratingBar;
    public final ZTextView ratingText;
    public final RecyclerView tagsRecyclerView;
    public final ZTouchInterceptRecyclerView suggestionsRecyclerView;
    public final ZTextView reviewTitle;
    public final ZV2ImageTextSnippetType10 bottomSnippet;
    public final ConstraintLayout scrollContainer;
    public final FrameLayout overlayContainer;
    public final ScrollView scrollView;
    public final ZTextView submitHint;
    public final ZButton submitButton;
    public final LinearLayout toolbarLayout;
    public final IconFont closeIcon;
    public final ZGalleryPhotoRow photoRow;
    
    /**
     * Every argument is stored as given, with no null checks, in the same order as the field
     * declarations.
     */
    public WriteReviewBinding(Object bindingComponent, View view, ConstraintLayout rootContainer, LinearLayout headerLayout,
            LinearLayout footerLayout, ZTextView headerTitle, ConstraintLayout ratingContainer,
            NitroTagEditText reviewEditText, LinearLayout tagsLayout, LinearLayout photosLayout,
            ConstraintLayout reviewContainer, ZTextView ratingTitle, ZTextView ratingSubtitle,
            ZV2ImageTextSnippetType10 topSnippet, ZStarRatingBar ratingBar, ZTextView ratingText,
            RecyclerView tagsRecyclerView, ZTouchInterceptRecyclerView suggestionsRecyclerView, ZTextView reviewTitle,
            ZV2ImageTextSnippetType10 bottomSnippet, ConstraintLayout scrollContainer, FrameLayout overlayContainer,
            ScrollView scrollView, ZTextView submitHint, ZButton submitButton, LinearLayout toolbarLayout,
            IconFont closeIcon, ZGalleryPhotoRow photoRow) {
        // One local field slot is declared, so a subclass can register one observable in it.
        super(bindingComponent, view, 1);
        this.rootContainer = rootContainer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.headerTitle = headerTitle;
        this.ratingContainer = ratingContainer;
        this.reviewEditText = reviewEditText;
        this.tagsLayout = tagsLayout;
        this.photosLayout = photosLayout;
        this.reviewContainer = reviewContainer;
        this.ratingTitle = ratingTitle;
        this.ratingSubtitle = ratingSubtitle;
        this.topSnippet = topSnippet;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.tagsRecyclerView = tagsRecyclerView;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.reviewTitle = reviewTitle;
        this.bottomSnippet = bottomSnippet;
        this.scrollContainer = scrollContainer;
        this.overlayContainer = overlayContainer;
        this.scrollView = scrollView;
        this.submitHint = submitHint;
        this.submitButton = submitButton;
        this.toolbarLayout = toolbarLayout;
        this.closeIcon = closeIcon;
        this.photoRow = photoRow;
    }

    /**
     * Has no body here, so a caller can set the model only through a subclass's implementation.
     */
    public abstract void setViewModel(ReviewWriteViewModel reviewWriteViewModel);
}
