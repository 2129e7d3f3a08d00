package com.jalmevel.mxdiningv2.app;

/**
 * Immutable pair of the singleton and activity-retained components, returned by
 * ActivityRetainedComponentImpl.a on each call.
 */
public final class ActivityRetainedDeps {
  public final SingletonComponentImpl singletonComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityRetainedDeps(
      SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
