/*
 * Holds the two parent components fixed and the activity as mutable state: activity() stores it
 * and returns the same builder for chaining, and build() reads whatever is held at that moment.
 */
package com.jalmevel.mxdiningv2.app;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds an activity's component from the singleton and activity-retained components; a new one
 * is returned by each ActivityRetainedComponentImpl.activityComponentBuilder call.
 */
public final class ActivityRetainedDeps implements ActivityComponentBuilder {
  public final SingletonComponentImpl singletonComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  /**
   * Null until activity() is called; build() passes it through unchecked, and a later activity()
   * call replaces it for later builds.
   */
  public Activity activity;

  public ActivityRetainedDeps(
      SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityRetainedDeps activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
  }
}
