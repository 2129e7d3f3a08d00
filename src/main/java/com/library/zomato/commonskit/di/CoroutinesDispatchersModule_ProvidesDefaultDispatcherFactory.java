package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Provides Dispatchers.Default, passing it to checkProvidesResultAlt before returning it.
 */
public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        ZcommonsUtils.checkProvidesResultAlt(defaultScheduler);
        return defaultScheduler;
    }
}
