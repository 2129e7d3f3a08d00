package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Provides the main dispatcher from MainDispatcherLoader. It passes through checkProvidesResultAlt
 * before being returned.
 */
public final class CoroutinesDispatchersModule_ProvidesMainDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        MainCoroutineDispatcher mainCoroutineDispatcher = MainDispatcherLoader.dispatcher;
        ZcommonsUtils.checkProvidesResultAlt(mainCoroutineDispatcher);
        return mainCoroutineDispatcher;
    }
}
