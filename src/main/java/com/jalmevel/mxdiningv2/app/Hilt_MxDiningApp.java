/*
 * Owns the app-wide component and injects the application once. The component manager calls the
 * supplier to build SingletonComponentImpl with three modules. onCreate injects through that
 * component before super.onCreate runs.
 */
package com.jalmevel.mxdiningv2.app;

import android.app.Application;

import com.jalmevel.mxdiningv2.app.di.NotificationsModule;
import com.zomato.library.locations.address.di.AddressFormModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_MxDiningApp extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new SingletonComponentImpl(new AddressFormModule(),
              new ApplicationContextModule(Hilt_MxDiningApp.this), new NotificationsModule());
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate from injecting twice; the cast requires this object to be
    // an MxDiningApp, otherwise it throws ClassCastException.
    if (!injected) {
      injected = true;
      ((MxDiningAppInjector) generatedComponent()).inject((MxDiningApp) this);
    }
    super.onCreate();
  }

  public boolean injected = false;
}
