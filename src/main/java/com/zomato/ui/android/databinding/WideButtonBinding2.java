/*
 * Declares the views of a wide button, namely its icon, progress view, title, subtitle and
 * container, and holds the WideButtonViewModel that a subclass stores through setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class WideButtonBinding2 extends ViewDataBinding {
    public final FrameLayout buttonContainer;
    public final ZIconFontTextView iconView;
    public final ZProgressView progressView;
    public final ZTextView subtitleView;
    public final ZTextView titleView;
    public WideButton.WideButtonViewModel viewModel;

    public abstract void setViewModel(WideButton.WideButtonViewModel viewModel);

    public WideButtonBinding2(Object _bindingComponent, View _root, ZIconFontTextView iconView, ZProgressView progressView, ZTextView titleView, ZTextView subtitleView, FrameLayout buttonContainer) {
        // Reserves one observable slot, which the subclass uses to watch the view model.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.buttonContainer = buttonContainer;
    }
}
