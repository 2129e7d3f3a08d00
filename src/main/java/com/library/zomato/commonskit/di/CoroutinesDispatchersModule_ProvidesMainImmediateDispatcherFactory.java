/*
 * Supplies the immediate variant of the Main dispatcher, which runs work without redispatching
 * when already on the main thread, after passing it to ZcommonsUtils.checkProvidesResultAlt.
 */
package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        MainCoroutineDispatcher immediateDispatcher = Dispatchers.getMain().getImmediate();
        ZcommonsUtils.Companion.checkProvidesResultAlt(immediateDispatcher);
        return immediateDispatcher;
    }
}
