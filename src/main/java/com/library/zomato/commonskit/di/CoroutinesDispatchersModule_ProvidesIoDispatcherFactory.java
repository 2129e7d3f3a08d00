/*
 * Supplies the coroutines IO dispatcher as an untyped Provider result, handing it to
 * ZcommonsUtils.checkProvidesResultAlt first and then returning that same instance.
 */
package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesDispatchersModule_ProvidesIoDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        CoroutineDispatcher ioScheduler = Dispatchers.getIO();
        ZcommonsUtils.Companion.checkProvidesResultAlt(ioScheduler);
        return ioScheduler;
    }
}
