/*
 * Holds typed references to the views of the video_player_snippet layout. These include a title
 * and image, gradients, an action button, left and right icons, a controls layout, an ExoPlayer
 * PlayerView with loading and buffer indicators, a progress bar, a close icon, and a toggle group
 * with icon, background, text and highlight views. The constructor passes the root to the base
 * class, declaring no observable fields, and assigns its twenty-six view arguments to final fields
 * in order. The static inflate method is the entry point; it lets DataBindingUtil inflate the
 * layout and return the binding created for it.
 */
package com.zomato.android.zcommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * All twenty-six fields are final and declared non-null. The constructor assigns them unchecked, in
 * parameter order.
 */
public abstract class VideoPlayerSnippetBinding extends ViewDataBinding {

    public static final int unsetIndex = 0;

    @NonNull
    public final ZTextView titleView;

    @NonNull
    public final ZRoundedImageView imageView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final View topGradient;

    @NonNull
    public final View bottomGradient;

    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final ZIconFontTextView leftIcon;

    @NonNull
    public final ZIconFontTextView rightIcon;

    @NonNull
    public final View controlsBackground;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final View progressBackground;

    @NonNull
    public final FrameLayout playerFrame;

    /**
     * ExoPlayer's PlayerView, the view that video playback renders into.
     */
    @NonNull
    public final PlayerView playerView;

    /**
     * A platform ProgressBar. It is a separate view from progressBar below, which is a
     * ZProgressBar.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FrameLayout bufferFrame;

    @NonNull
    public final ZProgressBar progressBar;

    @NonNull
    public final ZIconFontTextView closeIcon;

    /** Takes the story's touches (a long press holds it). */
    public final View touchContainer;

    /**
     * This field and the ones after it carry no nullness annotation, unlike the seventeen
     * annotated fields above.
     */
    public final ZButton toggleButton;

    /** The toggle's animated label: its icon over its background, then the text. */
    public final FrameLayout flAnimationContainer;

    public final View placeholderView;

    public final ZIconFontTextView iconView;

    public final View backgroundView;

    public final View toggleTextContainer;

    public final View highlightView;

    public final View highlightBackground;

    /**
     * Takes twenty-six views after component and root and assigns all of them without checks.
     * Arguments of the same type, such as the ten plain View ones, could be swapped by a caller
     * without a compile error.
     */
    public VideoPlayerSnippetBinding(Object component, View root,
      ZTextView titleView,
      ZRoundedImageView imageView,
      FrameLayout imageContainer,
      View topGradient,
      View bottomGradient,
      ZButton actionButton,
      ZIconFontTextView leftIcon,
      ZIconFontTextView rightIcon,
      View controlsBackground,
      ConstraintLayout controlsLayout,
      View progressBackground,
      FrameLayout playerFrame,
      PlayerView playerView,
      ProgressBar loadingBar,
      FrameLayout bufferFrame,
      ZProgressBar progressBar,
      ZIconFontTextView closeIcon,
      View touchContainer,
      ZButton toggleButton,
      FrameLayout flAnimationContainer,
      View placeholderView,
      ZIconFontTextView iconView,
      View backgroundView,
      View toggleTextContainer,
      View highlightView,
      View highlightBackground) {
        // Zero local fields, so no observables are tracked.
        super(component, root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.topGradient = topGradient;
        this.bottomGradient = bottomGradient;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.controlsBackground = controlsBackground;
        this.controlsLayout = controlsLayout;
        this.progressBackground = progressBackground;
        this.playerFrame = playerFrame;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
        this.bufferFrame = bufferFrame;
        this.progressBar = progressBar;
        this.closeIcon = closeIcon;
        this.touchContainer = touchContainer;
        this.toggleButton = toggleButton;
        this.flAnimationContainer = flAnimationContainer;
        this.placeholderView = placeholderView;
        this.iconView = iconView;
        this.backgroundView = backgroundView;
        this.toggleTextContainer = toggleTextContainer;
        this.highlightView = highlightView;
        this.highlightBackground = highlightBackground;
    }

    /** Inflates {@code video_player_snippet}; its views are bound through the data binding mapper. */
    public static VideoPlayerSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic in its return type, so the result is cast to
        // VideoPlayerSnippetBinding here. That cast throws ClassCastException if the layout maps
        // to another binding class. When attachToRoot is true, the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.video_player_snippet, root, attachToRoot);
    }
}
