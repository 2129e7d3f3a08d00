/*
 * Component view that Hilt_ReviewReplyFragment casts to and calls once to inject.
 */
package com.jalmevel.mxdiningv2.reviews;

public interface ReviewReplyFragmentInjector {
    void injectReviewReplyFragment();
}
