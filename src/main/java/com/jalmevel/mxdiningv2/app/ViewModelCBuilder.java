/*
 * Collects the saved-state handle and view model lifecycle that a view model component needs, then
 * creates a ViewModelComponentImpl from the singleton and activity-retained components given at
 * construction. Both setters must be called before build, or build throws.
 */
package com.jalmevel.mxdiningv2.app;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  public SavedStateHandle savedStateHandle;
  public ViewModelLifecycle componentBuilder;
  public final SingletonComponentImpl singletonComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelCBuilder(
      SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    // Rejects null at once with a NullPointerException; calling again replaces the earlier handle,
    // and returning this allows chained calls.
    this.savedStateHandle = Objects.requireNonNull(handle);
    return this;
  }

  @Override
  public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.componentBuilder = Objects.requireNonNull(lifecycle);
    return this;
  }

  public ViewModelComponentImpl build() {
    // Each check throws if the matching setter was never called, so a missing handle or lifecycle
    // fails here rather than later.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(componentBuilder, ViewModelLifecycle.class);
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponentImpl);
  }
}
