/*
 * Holds typed references to a scratch-card snippet layout. It covers a top text block; a card with
 * a scratch view over an overlay image and titles; a Lottie animation; a lower text block with a
 * button and close icons; a bottom card holding a recycler view; and a progress overlay. The
 * constructor takes the root and twenty-two views and stores each one in a final field, in
 * parameter order. shimmerView alone is nullable, and every other view field is declared non-null.
 * The base class is told there are no observable fields.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZScratchViewV2;

public abstract class ScratchCardSnippetBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView bottomCardRecyclerView;

    @NonNull
    public final CardView bottomCardView;

    @NonNull
    public final ZButton button;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ZIconFontTextView closeButton;

    @NonNull
    public final ZIconFontTextView closeButtonTop;

    /**
     * This comes from a separate parameter from _root, and _root goes only to the base class.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ZLottieAnimationView lottieAnimationView;

    @NonNull
    public final BaseNitroOverlay nitroOverlay;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ZRoundedImageView overlayImage;

    @NonNull
    public final ZTextView overlayTitle;

    @NonNull
    public final ZTextView overlayTitle2;

    @NonNull
    public final FrameLayout scratchCardSnippet;

    /**
     * The scratch surface. In ScratchCardSnippetBindingImpl it comes from the view with id
     * scratchview, in slot 8.
     */
    @NonNull
    public final ZScratchViewV2 scratchView;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final ZTextView subtitle2Top;

    @NonNull
    public final ZTextView subtitleTop;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView titleTop;

    /**
     * The parameter order must match ScratchCardSnippetBindingImpl's super call one for one. Many
     * arguments share a type, such as ZTextView or CardView, so swapping two of them would still
     * compile but would bind the wrong views.
     */
    public ScratchCardSnippetBinding(Object _bindingComponent, View _root,
      RecyclerView bottomCardRecyclerView,
      CardView bottomCardView,
      ZButton button,
      CardView cardView,
      ZIconFontTextView closeButton,
      ZIconFontTextView closeButtonTop,
      ConstraintLayout root,
      ZLottieAnimationView lottieAnimationView,
      BaseNitroOverlay nitroOverlay,
      FrameLayout overlayContainer,
      ZRoundedImageView overlayImage,
      ZTextView overlayTitle,
      ZTextView overlayTitle2,
      FrameLayout scratchCardSnippet,
      ZScratchViewV2 scratchView,
      ZTextView subtitle,
      ZTextView subtitle2,
      ZTextView subtitle2Top,
      ZTextView subtitleTop,
      ZTextView title,
      ZTextView titleTop,
      View shimmerView) {
        // Zero local fields, so nothing in this binding is observed.
        super(_bindingComponent, _root, 0);
        this.bottomCardRecyclerView = bottomCardRecyclerView;
        this.bottomCardView = bottomCardView;
        this.button = button;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.closeButtonTop = closeButtonTop;
        this.root = root;
        this.lottieAnimationView = lottieAnimationView;
        this.nitroOverlay = nitroOverlay;
        this.overlayContainer = overlayContainer;
        this.overlayImage = overlayImage;
        this.overlayTitle = overlayTitle;
        this.overlayTitle2 = overlayTitle2;
        this.scratchCardSnippet = scratchCardSnippet;
        this.scratchView = scratchView;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.subtitle2Top = subtitle2Top;
        this.subtitleTop = subtitleTop;
        this.title = title;
        this.titleTop = titleTop;
        this.shimmerView = shimmerView;
    }
        public static final int unsetIndex = 0;
        /**
         * This annotation applies to shimmerView below, the only view field that may be null.
         * ScratchCardSnippetBindingImpl fills it from slot 13, which is mapped from tv_shimmer.
         */
        @Nullable

    public final View shimmerView;
}
