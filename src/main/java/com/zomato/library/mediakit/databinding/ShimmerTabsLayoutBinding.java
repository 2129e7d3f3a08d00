/*
 * Abstract binding with fourteen final View slots and one untyped extraView slot, filled by either
 * of two constructors. The first takes typed widgets (layouts, images, texts, icons, a recycler
 * and a pager) and declares one local field. The second takes two Guidelines and thirteen
 * ShimmerChildViews, declares none, and puts the last shimmer child in extraView. Because every
 * slot is typed as View, a reader has to cast, and the real class depends on which constructor
 * built the binding.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public abstract class ShimmerTabsLayoutBinding extends ViewDataBinding {
    public final View actionRow;
    public final View avatarImage;
    public final View badgeRow;
    public final View countText;
    /**
     * Set only by the second constructor. The first leaves it null.
     */
    public Object extraView;
    public final View headerImage;
    public final View itemList;
    public final View leftPanel;
    public final View pager;
    public final View primaryIcon;
    public final View rightPanel;
    public final View root;
    public final View secondaryIcon;
    public final View subtitleText;
    public final View titleText;

    public ShimmerTabsLayoutBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, ZRoundedImageView zRoundedImageView, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, LinearLayout linearLayout, ZTextView zTextView, ZTextView zTextView2, LinearLayout linearLayout2, ImageView imageView, ZTextView zTextView3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, IconFont iconFont, IconFont iconFont2, NoSwipeViewPager noSwipeViewPager) {
        // One local field is declared, and extraView stays null on this path.
        super(bindingComponent, view, 1);
        this.root = constraintLayout;
        this.headerImage = zRoundedImageView;
        this.itemList = zTouchInterceptRecyclerView;
        this.badgeRow = linearLayout;
        this.titleText = zTextView;
        this.subtitleText = zTextView2;
        this.actionRow = linearLayout2;
        this.avatarImage = imageView;
        this.countText = zTextView3;
        this.leftPanel = constraintLayout2;
        this.rightPanel = constraintLayout3;
        this.primaryIcon = iconFont;
        this.secondaryIcon = iconFont2;
        this.pager = noSwipeViewPager;
    }

    public ShimmerTabsLayoutBinding(Object bindingComponent, View view, Guideline guideline, Guideline guideline2, ShimmerChildView shimmerChildView, ShimmerChildView shimmerChildView2, ShimmerChildView shimmerChildView3, ShimmerChildView shimmerChildView4, ShimmerChildView shimmerChildView5, ShimmerChildView shimmerChildView6, ShimmerChildView shimmerChildView7, ShimmerChildView shimmerChildView8, ShimmerChildView shimmerChildView9, ShimmerChildView shimmerChildView10, ShimmerChildView shimmerChildView11, ShimmerChildView shimmerChildView12, ShimmerChildView shimmerChildView13) {
        // Slots are filled in parameter order whatever their names say. root and headerImage get
        // the two Guidelines, and titleText, for example, gets the third ShimmerChildView.
        super(bindingComponent, view, 0);
        this.root = guideline;
        this.headerImage = guideline2;
        this.itemList = shimmerChildView;
        this.badgeRow = shimmerChildView2;
        this.titleText = shimmerChildView3;
        this.subtitleText = shimmerChildView4;
        this.actionRow = shimmerChildView5;
        this.avatarImage = shimmerChildView6;
        this.countText = shimmerChildView7;
        this.leftPanel = shimmerChildView8;
        this.rightPanel = shimmerChildView9;
        this.primaryIcon = shimmerChildView10;
        this.secondaryIcon = shimmerChildView11;
        this.pager = shimmerChildView12;
        // The thirteenth shimmer child has no final slot of its own and lands in extraView.
        this.extraView = shimmerChildView13;
    }
}
