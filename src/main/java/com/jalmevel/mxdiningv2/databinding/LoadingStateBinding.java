package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zomato.sushilib.atoms.textviews.SushiTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Plain holder with no data binding. Fields are typed loosely so that both constructors can fill
 * them.
 */
public final class LoadingStateBinding {

    public final ViewGroup container;

    public final View contentLayout;

    public final View progressBar;

    public final View subtitleView;

    public final ViewGroup titleView;

    public LoadingStateBinding(ViewGroup viewGroup, ViewGroup viewGroup2, View view, View view2, ViewGroup viewGroup3) {
        this.container = viewGroup;
        this.contentLayout = viewGroup2;
        this.progressBar = view;
        this.subtitleView = view2;
        this.titleView = viewGroup3;
    }

    // Second layout sharing this binding; its views fill the fields in a different order
    public LoadingStateBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, SushiTextView sushiTextView, ZTextView zTextView) {
        // As a result, titleView holds the first FrameLayout and container the second.
        // contentLayout holds the ProgressBar, and progressBar holds the SushiTextView.
        this.container = frameLayout2;
        this.contentLayout = progressBar;
        this.progressBar = sushiTextView;
        this.subtitleView = zTextView;
        this.titleView = frameLayout;
    }
}
