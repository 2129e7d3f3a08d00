/*
 * Builds per-fragment objects from its activity component: it casts the activity to
 * FragmentActivity once, checks that it is non-null, and gives ResSelectorFragment a snippet
 * interaction provider that wraps it. View-model lookups are delegated to the activity component,
 * and every other inject method here has an empty body.
 */
package com.jalmevel.mxdiningv2.app;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider;
import com.jalmevel.mxdiningv2.resselector.ui.ResSelectorFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class FragmentComponentImpl extends MxDiningApp_HiltComponents$FragmentC {

  public final ActivityComponentImpl activityComponent;

  public Provider<FragmentActivity> fragmentActivityProvider;

  public static final class FragmentActivityProvider<T> implements Provider<T> {
    public final ActivityComponentImpl activityComponent;

    public FragmentActivityProvider(ActivityComponentImpl activityComponent) {
      this.activityComponent = activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // A null activity passes the cast and is then caught by the check below; an activity that is
      // not a FragmentActivity raises an IllegalStateException naming that activity.
      Activity activity = activityComponent.activity;
      try {
        activity = (FragmentActivity) activity;
      } catch (ClassCastException e) {
        throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
      }
      Preconditions.checkNotNullFromProvides(activity);
      return (T) activity;
    }
  }

  /**
   * Only the activity component is stored; the singleton and retained arguments are not kept.
   */
  public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponentParam) {
    this.activityComponent = activityComponentParam;

    // SingleCheck wraps the provider unless it already caches its value, so the cast and check run
    // once per fragment component and later calls reuse that result.
    this.fragmentActivityProvider = SingleCheck.provider(new FragmentActivityProvider<>(activityComponentParam));
  }

  @Override
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments see the same eight view-model names as their activity, and get a new factory on
    // each call.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public final void injectMembers5() {
  }

  @Override
  public final void injectMembers4() {
  }

  @Override
  public final void injectMembers3() {
  }

  @Override
  public final void inject(ResSelectorFragment param0) {
    // Each injected fragment gets a new wrapper, but all of them wrap the one activity cached by
    // fragmentActivityProvider.
    param0.snippetInteractionProvider = new BaseSnippetInteractionProvider(fragmentActivityProvider.get());
  }

  @Override
  public final void injectMembers() {
  }

  @Override
  public final void injectQRScannerFragment() {
  }

  @Override
  public final void injectReviewReplyFragment() {
  }

  @Override
  public final void injectSideMenuFragment() {
  }

  @Override
  public final void injectTRConfigFragment() {
  }

  @Override
  public final void injectTRHomeFragment() {
  }
}
