/*
 * Creates a fresh NotificationKitTrackerImpl on each get() call; nothing is cached or shared
 * between calls.
 */
package com.jalmevel.mxdiningv2.push;

import javax.inject.Provider;

public final class NotificationKitTrackerImpl_Factory implements Provider {

    @Override
    public final Object get() {
        return new NotificationKitTrackerImpl();
    }
}
