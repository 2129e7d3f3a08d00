/*
 * A view binding for the reviews screen. `inflate` builds the layout and passes its root to the
 * private constructor. The constructor looks up each child by id once and stores it in a final
 * field, so callers use those fields instead of searching the tree again. `resInfoBar` holds the
 * binding of the included button group rather than a plain view. `getRoot` returns the same root
 * for the caller to attach.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.restaurantkit.databinding.ButtonGroupBinding;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * The views of activity_reviews: the collapsing header (its media, titles and top list), the
 * toolbar with its search bar, the reviews list, and the bottom bar with the info bar's buttons
 * and the bottom button.
 */
public final class ActivityReviewsBinding implements ViewBinding {
    /**
     * The inflated root: every lookup in the constructor starts from it, and `getRoot` returns it.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final FrameLayout headerView;
    public final ConstraintLayout headerContainer;
    public final View backgroundView;
    public final View videoBackground;
    public final ZRoundedImageView mediaImage;
    public final ZLottieAnimationView mediaAnimation;
    public final View mediaOverlay;
    public final ZRoundedImageView topImage;
    public final ZRoundedImageView headerImage;
    public final ZLottieAnimationView headerLottie;
    public final ZLottieAnimationView animationView;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    public final LinearLayout bottomContainer;
    /**
     * Typed as the same `Container` as the reviews list `recyclerView`, so both lists are driven
     * through one widget class.
     */
    public final Container obpHeaderRecyclerView;
    public final FrameLayout toolbar;
    public final View toolbarBackground;
    public final View toolbarOverlay;
    public final Toolbar toolbarRestaurant;
    public final ZIconFontTextView toolbarArrowBack;
    public final ZIconFontTextView backIcon;
    public final ZRoundedImageView titleImage;
    public final ZTextView restaurantNameToolbar;
    public final ZTextView searchBar;
    public final Container recyclerView;
    public final ConstraintLayout bottomBar;
    public final LinearLayout llButtons;
    /**
     * A binding object, not a view: the included layout's children are reached through its own
     * fields.
     */
    public final ButtonGroupBinding resInfoBar;
    public final FrameLayout bottomButtonParent;
    public final ZButton bottomButton;

    /**
     * Private, so `inflate` is the only way to build one. `findViewById` gives null for an id it
     * cannot find under `rootView`, so each field is present only if its id exists in this
     * layout's tree.
     */
    private ActivityReviewsBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.app_bar);
        headerView = rootView.findViewById(R.id.header_view);
        headerContainer = rootView.findViewById(R.id.header_container);
        backgroundView = rootView.findViewById(R.id.background_view);
        videoBackground = rootView.findViewById(R.id.video_background);
        mediaImage = rootView.findViewById(R.id.media_image);
        mediaAnimation = rootView.findViewById(R.id.media_animation);
        mediaOverlay = rootView.findViewById(R.id.media_overlay);
        topImage = rootView.findViewById(R.id.top_image);
        headerImage = rootView.findViewById(R.id.header_image);
        headerLottie = rootView.findViewById(R.id.header_lottie);
        animationView = rootView.findViewById(R.id.animation_view);
        titleText = rootView.findViewById(R.id.title_text);
        subtitleText = rootView.findViewById(R.id.subtitle_text);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        obpHeaderRecyclerView = rootView.findViewById(R.id.obp_header_recycler_view);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarBackground = rootView.findViewById(R.id.toolbar_background);
        toolbarOverlay = rootView.findViewById(R.id.toolbar_overlay);
        toolbarRestaurant = rootView.findViewById(R.id.toolbar_restaurant);
        toolbarArrowBack = rootView.findViewById(R.id.toolbar_arrow_back);
        backIcon = rootView.findViewById(R.id.back_icon);
        titleImage = rootView.findViewById(R.id.title_image);
        // Unlike the other ids, this one is camel case, so a rename in the layout must keep that
        // exact spelling.
        restaurantNameToolbar = rootView.findViewById(R.id.restaurantNameToolbar);
        searchBar = rootView.findViewById(R.id.search_bar);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        llButtons = rootView.findViewById(R.id.ll_buttons);
        // The included layout's root is found by its include id and then wrapped by
        // `ButtonGroupBinding.bind`, which gives typed access to its children.
        resInfoBar = ButtonGroupBinding.bind(rootView.findViewById(R.id.res_info_bar));
        bottomButtonParent = rootView.findViewById(R.id.bottom_button_parent);
        bottomButton = rootView.findViewById(R.id.bottom_button);
    }

    /**
     * The only way to build this binding.
     */
    public static ActivityReviewsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout unattached, so the caller must
        // attach `getRoot()` itself, for example as the content view. The cast requires the
        // layout's root element to be a `CoordinatorLayout`; any other root type throws
        // `ClassCastException` here.
        return new ActivityReviewsBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_reviews, null, false));
    }

    /**
     * Narrows the `View` return type of `ViewBinding` to `CoordinatorLayout`, so callers need no
     * cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Always the same object that was passed to the constructor.
        return rootView;
    }
}
