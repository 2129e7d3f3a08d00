/*
 * Raw provider that makes a new ZomatoNotificationChannelProvider on every get, with no caching.
 */
package com.jalmevel.mxdiningv2.app;

import javax.inject.Provider;

public final class ZomatoNotificationChannelProvider_Factory implements Provider {

  @Override
  public final Object get() {
    return new ZomatoNotificationChannelProvider();
  }
}
