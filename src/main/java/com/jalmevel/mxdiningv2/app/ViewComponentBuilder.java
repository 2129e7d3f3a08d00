/*
 * Keeps only its three constructor arguments: fragment() returns the builder unchanged, and
 * build() passes the stored parents to FragmentComponentImpl, which keeps only the activity
 * component.
 */
package com.jalmevel.mxdiningv2.app;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds a fragment's component from the three parent components of one activity.
 * ActivityComponentImpl.fragmentComponentBuilder creates a fresh one on each call.
 */
public final class ViewComponentBuilder implements FragmentComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl activityComponent;

  public ViewComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    // Each build yields a new FragmentComponentImpl, so two builds from one builder give two
    // components over the same activity.
    return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
  }
}
