package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Provides the immediate main dispatcher, which runs work without redispatching when already on
 * the main thread.
 */
public final class CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        MainCoroutineDispatcher immediateDispatcher = MainDispatcherLoader.dispatcher.getImmediate();
        ZcommonsUtils.checkProvidesResultAlt(immediateDispatcher);
        return immediateDispatcher;
    }
}
