/*
 * Abstract data-binding base for a snippet layout that holds three ZButtons and a
 * ZRoundedImageView, plus the TranslationDataViewModel it shows. A concrete binding supplies
 * setSnippet, and inflate creates one from a layout resource through DataBindingUtil.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.ui.android.snippets.TranslationDataViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class SnippetBinding extends ViewDataBinding {
    public static final int noId = 0;
    public TranslationDataViewModel snippetData;
    public final ZButton primaryButton;
    public final ZButton secondaryButton;
    public final ZRoundedImageView imageView;
    public final ZButton tertiaryButton;

    public SnippetBinding(Object _bindingComponent, View _root, ZButton primaryButton, ZButton secondaryButton, ZRoundedImageView imageView, ZButton tertiaryButton) {
        // Reserves one observed-field slot in ViewDataBinding; the four views arrive already found
        // from the concrete binding.
        super(_bindingComponent, _root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setSnippet(TranslationDataViewModel snippet);

    /**
     * Returns whatever setSnippet's implementation stored in snippetData, or null if nothing was
     * stored.
     */
    public TranslationDataViewModel getSnippet() {
        return snippetData;
    }

    /** Inflates R.layout.review_translation_feedback_v2 and binds it. */
    public static SnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.review_translation_feedback_v2, root, attachToRoot);
    }
}
