/*
 * Builds a UrlPostApi client through RetrofitHelper.createService with the "MxDining" argument on
 * each get() call, and refuses to hand out a null result.
 */
package com.jalmevel.mxdiningv2.network.di;

import com.jalmevel.mxdiningv2.network.UrlPostApi;
import dagger.internal.Preconditions;
import com.zomato.commons.network.retrofit.RetrofitHelper;

import javax.inject.Provider;

public final class ApiModule_ProvidesApiCallOnTapServiceFactory implements Provider {

    @Override
    public final Object get() {
        UrlPostApi service = RetrofitHelper.createService(UrlPostApi.class, "MxDining");
        // Throws instead of returning null, so injection fails here rather than at a later call on
        // the service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
