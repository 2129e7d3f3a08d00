/*
 * Typed view holder for the tabbed home layout, with a bottom navigation bar, a view pager, two
 * header variants kept as nested bindings, an empty-state view and a progress loader with its
 * container. The concrete subclass fills these from the inflated tree, and the binding declares no
 * variables or observed fields.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.sushilib.organisms.navigation.SushiBottomNavigationView;
import com.zomato.ui.atomiclib.atom.ZProgressLoader;

public abstract class HomeActivityBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final SushiBottomNavigationView bottomNavView;

  /**
   * The header is a nested binding rather than a plain view, so its own child views are reached
   * through header and headerType2.
   */
  @NonNull
  public final BackTitleBinding header;

  @NonNull
  public final HeaderType2Binding headerType2;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ZProgressLoader progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ViewPager viewPager;

  public HomeActivityBinding(Object _bindingComponent, View _root,
      SushiBottomNavigationView bottomNavView, BackTitleBinding header,
      HeaderType2Binding headerType2, NoContentView noContentView, ZProgressLoader progressBar,
      FrameLayout progressBarContainer, ViewPager viewPager) {
    // 0 observable fields, as LOCAL_FIELD_COUNT states.
    super(_bindingComponent, _root, 0);
    this.bottomNavView = bottomNavView;
    this.header = header;
    this.headerType2 = headerType2;
    this.noContentView = noContentView;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.viewPager = viewPager;
  }

  /** Inflates {@code activity_tabbed_home} without a parent. */
  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent. attachToRoot must
    // be false because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  /** Inflates {@code activity_tabbed_home}; its views are bound through the app's DataBinderMapperImpl. */
  public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_tabbed_home, root, attachToRoot);
  }
}
