/*
 * Holds one activity-retained lifecycle object and builds activity components that share this
 * retained component and its singleton parent.
 */
package com.jalmevel.mxdiningv2.app;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends MxDiningApp_HiltComponents$ActivityRetainedC {

  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  /**
   * DoubleCheck makes getActivityRetainedLifecycle return one RetainedLifecycleImpl for the life
   * of this component, created with locking on the first call.
   */
  public Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedLifecycleProvider;

  public static final class RetainedLifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Creates a new instance on each call; the caching lives in the DoubleCheck wrapper set in
      // the constructor.
      return (T) new RetainedLifecycleImpl();
    }
  }

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentParam) {
    this.singletonComponent = singletonComponentParam;
    this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>());
  }

  @Override
  public final ActivityRetainedDeps activityComponentBuilder() {
    // Returns a new builder each time, so several activities can each build a component from this
    // one retained component.
    return new ActivityRetainedDeps(singletonComponent, activityRetainedComponentImpl);
  }

  @Override
  public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return retainedLifecycleProvider.get();
  }
}
