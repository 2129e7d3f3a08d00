/*
 * Gives data-binding layouts a common base that exposes their child views under fixed ordinal
 * names, so callers and subclasses reach the views without knowing each layout's concrete widget
 * types.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedSnippetBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public Object sixthView;
    /** The view model that the five-view form's binding reads (the merchant event row's). */
    public Object mVm;

    /**
     * Six-view form: stores each passed view, sixthView included, and tells the base class through
     * the third argument 0 that this binding observes no local fields.
     */
    public FeedSnippetBinding(Object bindingComponent, View view, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        super(bindingComponent, view, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Five-view form takes typed widgets and stores them as plain views. It asks the base class to
     * observe one local field and leaves sixthView null.
     */
    public FeedSnippetBinding(Object bindingComponent, View view, RoundedImageView roundedImageView, NitroTextView nitroTextView, NitroTextView nitroTextView2, NitroTextView nitroTextView3, FeedHeaderSnippet feedHeaderSnippet) {
        super(bindingComponent, view, 1);
        this.firstView = roundedImageView;
        this.secondView = nitroTextView;
        this.thirdView = nitroTextView2;
        this.fourthView = nitroTextView3;
        this.fifthView = feedHeaderSnippet;
    }
}
