package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Provides Dispatchers.IO, passing it to checkProvidesResultAlt before returning it.
 */
public final class CoroutinesDispatchersModule_ProvidesIoDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultIoScheduler ioScheduler = Dispatchers.IO;
        ZcommonsUtils.checkProvidesResultAlt(ioScheduler);
        return ioScheduler;
    }
}
