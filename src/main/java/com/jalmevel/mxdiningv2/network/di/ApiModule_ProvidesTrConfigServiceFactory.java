/*
 * Builds a TRConfigService client through RetrofitHelper.createService with the "MxDining"
 * argument on each get() call, and refuses to hand out a null result.
 */
package com.jalmevel.mxdiningv2.network.di;

import com.jalmevel.mxdiningv2.tr.config.service.TRConfigService;
import dagger.internal.Preconditions;
import com.zomato.commons.network.retrofit.RetrofitHelper;

import javax.inject.Provider;

public final class ApiModule_ProvidesTrConfigServiceFactory implements Provider {

    @Override
    public final Object get() {
        TRConfigService service = RetrofitHelper.createService(TRConfigService.class, "MxDining");
        // A null service from RetrofitHelper stops provision here with an exception, not later at
        // first use.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
