/*
 * Supplies the coroutines Default dispatcher through the javax.inject Provider interface, passing
 * it to ZcommonsUtils.checkProvidesResultAlt before returning that same instance.
 */
package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        ZcommonsUtils.Companion.checkProvidesResultAlt(defaultScheduler);
        return defaultScheduler;
    }
}
