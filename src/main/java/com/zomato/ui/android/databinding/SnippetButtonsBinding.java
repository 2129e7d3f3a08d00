/*
 * Abstract base for a binding over three ZButtons and a ZRoundedImageView. It holds a
 * ReviewTranslationViewModel that subclasses receive through setSnippet and that getSnippet
 * returns. inflate builds one from the review_translation_feedback layout.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.ui.android.snippets.ReviewTranslationViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class SnippetButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ReviewTranslationViewModel snippetPresenter;
    public final ZButton firstButton;
    public final ZButton secondButton;
    public final ZRoundedImageView image;
    public final ZButton thirdButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public SnippetButtonsBinding(Object bindingComponent, View view, ZButton firstButton, ZButton secondButton, ZRoundedImageView image, ZButton thirdButton) {
        // Reserves one observable slot for a subclass to register with.
        super(bindingComponent, view, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.image = image;
        this.thirdButton = thirdButton;
    }

    public abstract void setSnippet(ReviewTranslationViewModel reviewTranslationViewModel);

    /**
     * Returns the snippetPresenter field as last assigned; it is null before any assignment.
     */
    public ReviewTranslationViewModel getSnippet() {
        return snippetPresenter;
    }

    /** Inflates R.layout.review_translation_feedback and binds it. */
    public static SnippetButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to SnippetButtonsBinding on return, so a layout bound to
        // another binding class throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.review_translation_feedback, root, attachToRoot);
    }
}
