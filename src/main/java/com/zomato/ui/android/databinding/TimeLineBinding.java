/*
 * Holds the views of a timeline step layout and the view model a concrete binding binds through
 * setViewModel. Each view is given to the constructor and kept in a public final field in
 * parameter order.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;

/** Base of the timeline step layout: its lines, texts, button and the bound view model. */
public abstract class TimeLineBinding extends ViewDataBinding {
    public final View bottomLine;
    public final View topLine;
    public final NitroTextView titleText;
    public final NitroTextView subtitleText;
    public final View bottomSpacer;
    public final FrameLayout rootLayout;
    public final ZTextButton actionButton;
    public final NitroTextView statusText;
    /**
     * Public and mutable; null until a view model is set.
     */
    public BaseTimeLineVM viewModel;

    public TimeLineBinding(DataBindingComponent bindingComponent, View root, View bottomLine, View topLine,
                           NitroTextView titleText, NitroTextView subtitleText, View bottomSpacer,
                           FrameLayout rootLayout, ZTextButton actionButton, NitroTextView statusText) {
        // The last argument reserves one observable local field slot in ViewDataBinding.
        super(bindingComponent, root, 1);
        this.bottomLine = bottomLine;
        this.topLine = topLine;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomSpacer = bottomSpacer;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.statusText = statusText;
    }

    /**
     * Left to the concrete binding; this class only stores the views and the field.
     */
    public abstract void setViewModel(BaseTimeLineVM viewModel);
}
