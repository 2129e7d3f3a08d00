package com.jalmevel.mxdiningv2.app.di;

public final class AppUpdateModule_ProvidesAppUpdateCommunicatorFactory implements javax.inject.Provider {
  @Override
  public final Object get() {
    // Returns a new instance on every call; this factory keeps no state or cache. The app's
    // AppUpdateCommunicator is JumboErrorReporter, as the singleton component binds it.
    return new JumboErrorReporter();
  }
}
