package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * All seventeen fields are final and declared non-null. The constructor assigns them unchecked, in
 * parameter order.
 */
public abstract class VideoPlayerSnippetBinding extends ViewDataBinding {

    /**
     * The superclass call below passes its own literal 0, not this constant.
     */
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

    @NonNull
    public final PlayerView playerView;

    /**
     * loadingBar is a platform ProgressBar and progressBar is a ZProgressBar. They are separate
     * fields with separate arguments.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FrameLayout bufferFrame;

    @NonNull
    public final ZProgressBar progressBar;

    @NonNull
    public final ZIconFontTextView closeIcon;

    /**
     * Arguments bind by position only. Four are plain View, three are ZIconFontTextView and three
     * are FrameLayout, so swapping two of the same type still compiles and fills the wrong fields.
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
      ZIconFontTextView closeIcon) {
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
    }
}
