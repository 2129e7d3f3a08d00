/*
 * Returns the same constant string, the fully qualified ReviewReplyVM class name, on every get
 * call.
 */
package com.jalmevel.mxdiningv2.reviews;

import javax.inject.Provider;

public final class ReviewReplyVM_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return "com.jalmevel.mxdiningv2.reviews.ReviewReplyVM";
    }
}
