/*
 * Fetches the review service from the MediaKit communicator on first use and caches it in a static
 * field for later calls.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.library.mediakit.initialise.MediaKit;

public class ReviewNetworkHelper {

    public static ReviewService reviewApi;

    public static ReviewService getReviewApi() {
        if (reviewApi == null) {
            reviewApi = MediaKit.communicator.getReviewService();
        }
        return reviewApi;
    }
}
