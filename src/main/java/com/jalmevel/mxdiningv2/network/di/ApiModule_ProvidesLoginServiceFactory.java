/*
 * Builds a LoginApi client through RetrofitHelper.createService with the "MxDining" argument on
 * each get() call, and refuses to hand out a null result.
 */
package com.jalmevel.mxdiningv2.network.di;

import com.jalmevel.mxdiningv2.login.api.LoginApi;
import dagger.internal.Preconditions;
import com.zomato.commons.network.retrofit.RetrofitHelper;

import javax.inject.Provider;

public final class ApiModule_ProvidesLoginServiceFactory implements Provider {

    @Override
    public final Object get() {
        LoginApi service = RetrofitHelper.createService(LoginApi.class, "MxDining");
        // Throws instead of returning null, so injection fails here rather than at a later call on
        // the service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
