/*
 * Supplies the coroutines Main dispatcher through Provider; the instance is passed to
 * ZcommonsUtils.checkProvidesResultAlt and then returned as is, typed only as Object.
 */
package com.library.zomato.commonskit.di;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesMainDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        MainCoroutineDispatcher mainCoroutineDispatcher = Dispatchers.getMain();
        ZcommonsUtils.Companion.checkProvidesResultAlt(mainCoroutineDispatcher);
        return mainCoroutineDispatcher;
    }
}
