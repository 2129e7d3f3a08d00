package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.TranslationDataViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

/**
 * Base for a snippet layout with three ZButtons and a ZRoundedImageView. The view references are
 * fixed at construction, and the view model arrives through setSnippet.
 */
public abstract class SnippetBinding extends ViewDataBinding {
    public static final int noId = 0;
    public TranslationDataViewModel snippet_data;
    public final ZButton snippet_data_primaryButton;
    public final ZButton snippet_data_secondaryButton;
    public final ZRoundedImageView snippet_data_snippetImageView;
    public final ZButton snippet_data_tertiaryButton;

    public SnippetBinding(Object _bindingComponent, View _root, ZButton snippet_data_primaryButton, ZButton snippet_data_secondaryButton, ZRoundedImageView snippet_data_snippetImageView, ZButton snippet_data_tertiaryButton) {
        super(_bindingComponent, _root, 1);
        this.snippet_data_primaryButton = snippet_data_primaryButton;
        this.snippet_data_secondaryButton = snippet_data_secondaryButton;
        this.snippet_data_snippetImageView = snippet_data_snippetImageView;
        this.snippet_data_tertiaryButton = snippet_data_tertiaryButton;
    }

    public abstract void setSnippet(TranslationDataViewModel snippet);
}
