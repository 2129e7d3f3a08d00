/*
 * Typed view holder for the fragment_tr_home layout, holding twelve views: icon and text views, a
 * search bar, a pill view, a swipe-refresh layout, a recycler view, a constraint container, an
 * image view and an empty-state view. The concrete subclass passes all twelve through the
 * constructor, and inflate goes through DataBindingUtil to create it. No variables or observed
 * fields are declared.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public abstract class TrHomeActivityBinding extends ViewDataBinding {
  /**
   * Zero, passed on as the local field count in the superclass call.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ZIconFontTextView backIcon;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ZTextView bottomContainerTitle;

  @NonNull
  public final ZRoundedImageView fabAddBooking;

  @NonNull
  public final ZIconFontTextView icon1;

  @NonNull
  public final ZIconFontTextView icon2;

  @NonNull
  public final HorizontalPillView pillView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ZTouchInterceptRecyclerView recyclerView;

  @NonNull
  public final VSearchBar searchBar;

  @NonNull
  public final ZTextView topTitle;

  @NonNull
  public final NoContentView trNoContentView;

  /**
   * Parameters follow the same alphabetical order as the fields, which the concrete subclass must
   * match when it passes views from its slot array.
   */
  public TrHomeActivityBinding(Object _bindingComponent, View _root,
      ZIconFontTextView backIcon, ConstraintLayout bottomContainer, ZTextView bottomContainerTitle,
      ZRoundedImageView fabAddBooking, ZIconFontTextView icon1, ZIconFontTextView icon2,
      HorizontalPillView pillView, SwipeRefreshLayout pullToRefresh,
      ZTouchInterceptRecyclerView recyclerView, VSearchBar searchBar, ZTextView topTitle,
      NoContentView trNoContentView) {
    // 0 local fields, so no observable objects are registered.
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.bottomContainer = bottomContainer;
    this.bottomContainerTitle = bottomContainerTitle;
    this.fabAddBooking = fabAddBooking;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.pillView = pillView;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.topTitle = topTitle;
    this.trNoContentView = trNoContentView;
  }

  /** Inflates {@code fragment_tr_home}; its views are bound through the app's DataBinderMapperImpl. */
  public static TrHomeActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tr_home, root, attachToRoot);
  }
}
