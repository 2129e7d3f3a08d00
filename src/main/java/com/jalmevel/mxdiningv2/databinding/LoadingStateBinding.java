/*
 * Holds five views of a loading layout with no data binding machinery: a container, a content
 * layout, a progress indicator, a subtitle and a title. Each of its two constructors only assigns
 * the five fields, which are typed as plain View or ViewGroup so that the view classes of either
 * layout fit.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zomato.sushilib.atoms.textviews.SushiTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LoadingStateBinding {

    public final ViewGroup container;

    public final View contentLayout;

    public final View progressBar;

    public final View subtitleView;

    public final View titleView;

    /**
     * Arguments map out of order: the fifth becomes container, the second becomes contentLayout
     * and the first becomes progressBar.
     */
    public LoadingStateBinding(ViewGroup viewGroup, ViewGroup viewGroup2, View view, View view2, ViewGroup viewGroup3) {
        this.container = viewGroup3;
        this.contentLayout = viewGroup2;
        this.progressBar = viewGroup;
        this.subtitleView = view;
        this.titleView = view2;
    }

    // Second layout sharing this binding; its views fill the fields in a different order
    public LoadingStateBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, SushiTextView sushiTextView, ZTextView zTextView) {
        this.container = frameLayout;
        this.contentLayout = frameLayout2;
        this.progressBar = progressBar;
        this.subtitleView = sushiTextView;
        this.titleView = zTextView;
    }
}
