/*
 * Builds a ReviewService client through RetrofitHelper.createService with the "MxDining" argument
 * on each get() call, and refuses to hand out a null result.
 */
package com.jalmevel.mxdiningv2.network.di;

import com.jalmevel.mxdiningv2.reviews.ReviewService;
import dagger.internal.Preconditions;
import com.zomato.commons.network.retrofit.RetrofitHelper;

import javax.inject.Provider;

public final class ApiModule_ProvidesReviewReplyServiceFactory implements Provider {

    @Override
    public final Object get() {
        ReviewService service = RetrofitHelper.createService(ReviewService.class, "MxDining");
        // A null service from RetrofitHelper stops provision here with an exception, not later at
        // first use.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
