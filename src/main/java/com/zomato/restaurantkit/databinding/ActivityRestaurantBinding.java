/*
 * Inflates the restaurant page's layout once and looks up each of its views by id, keeping them in
 * final fields so callers reach them without searching the tree again. The only way in is inflate,
 * which builds the tree and passes its root to the private constructor. getRoot then hands that
 * root to whoever attaches it, such as an activity's setContentView. Nothing is read again after
 * construction, so a view swapped into the tree later is not seen through these fields.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * The views of activity_restaurant: the collapsing header and its media, the toolbar with the
 * name and the search bar, the header's background media, title and top snippets, the page's
 * fragment, and the bottom bar with the info bar's buttons.
 */
public final class ActivityRestaurantBinding implements ViewBinding {
    /**
     * The inflated layout's root; every lookup below searches its subtree.
     */
    public final CoordinatorLayout rootView;
    public final FrameLayout headerView;
    public final FrameLayout headerLayout;
    public final ConstraintLayout headerContainer;
    public final ZRoundedImageView headerImage;
    public final ZLottieAnimationView headerLottie;
    public final ZLottieAnimationView animationView;
    public final FrameLayout toolbar;
    public final View toolbarBackground;
    public final View toolbarOverlay;
    public final Toolbar toolbarRestaurant;
    public final ZIconFontTextView toolbarArrowBack;
    public final ZRoundedImageView titleImage;
    public final ZTextView restaurantNameToolbar;
    public final ZTextView searchBar;
    public final Container recyclerView;
    public final LinearLayout llButtons;
    /**
     * Not a raw view but a nested binding built over the res_info_bar view, so its children are
     * reached through this object.
     */
    public final ButtonGroupBinding resInfoBar;
    public final AppBarLayout appBarLayout;
    public final View topBackground;
    public final ConstraintLayout headerBackground;
    public final ZRoundedImageView bgImage;
    public final ZLottieAnimationView bgLottie;
    public final View bgOverlay;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    public final FrameLayout containerFrame;
    public final ZRoundedImageView headerOverlay;
    public final View topBar;
    public final LinearLayout bottomButtonContainer;

    /**
     * Private, so a binding only exists for a tree inflated from activity_restaurant. Each
     * findViewById returns the first matching view in a depth-first search of the root, or null
     * when the layout has no such id, so a field becomes null if its id is dropped from the
     * layout.
     */
    private ActivityRestaurantBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        headerView = rootView.findViewById(R.id.header_view);
        headerLayout = rootView.findViewById(R.id.header_layout);
        headerContainer = rootView.findViewById(R.id.header_container);
        headerImage = rootView.findViewById(R.id.header_image);
        headerLottie = rootView.findViewById(R.id.header_lottie);
        animationView = rootView.findViewById(R.id.animation_view);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarBackground = rootView.findViewById(R.id.toolbar_background);
        toolbarOverlay = rootView.findViewById(R.id.toolbar_overlay);
        toolbarRestaurant = rootView.findViewById(R.id.toolbar_restaurant);
        toolbarArrowBack = rootView.findViewById(R.id.toolbar_arrow_back);
        titleImage = rootView.findViewById(R.id.title_image);
        restaurantNameToolbar = rootView.findViewById(R.id.restaurantNameToolbar);
        searchBar = rootView.findViewById(R.id.search_bar);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        llButtons = rootView.findViewById(R.id.ll_buttons);
        resInfoBar = ButtonGroupBinding.bind(rootView.findViewById(R.id.res_info_bar));
        // The app_bar id feeds appBarLayout, so field names and ids do not always match; when
        // editing the layout, go by the ids used here.
        appBarLayout = rootView.findViewById(R.id.app_bar);
        topBackground = rootView.findViewById(R.id.top_background);
        headerBackground = rootView.findViewById(R.id.header_background);
        bgImage = rootView.findViewById(R.id.bg_image);
        bgLottie = rootView.findViewById(R.id.bg_lottie);
        bgOverlay = rootView.findViewById(R.id.bg_overlay);
        titleText = rootView.findViewById(R.id.title_text);
        subtitleText = rootView.findViewById(R.id.subtitle_text);
        containerFrame = rootView.findViewById(R.id.container_frame);
        headerOverlay = rootView.findViewById(R.id.header_overlay);
        topBar = rootView.findViewById(R.id.top_bar);
        bottomButtonContainer = rootView.findViewById(R.id.bottom_button_container);
    }

    /**
     * The tree is inflated with no parent and is not attached, so the root's own layout_
     * attributes take effect only once a caller adds it to a parent. The cast throws
     * ClassCastException if the layout's root stops being a CoordinatorLayout.
     */
    public static ActivityRestaurantBinding inflate(LayoutInflater inflater) {
        return new ActivityRestaurantBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_restaurant, null, false));
    }

    /**
     * Returns the same root on every call; the caller must attach it, since inflate did not.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
