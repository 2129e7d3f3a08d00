/*
 * Wraps one ReviewService instance so it can be passed around as a single object.
 */
package com.jalmevel.mxdiningv2.reviews

class ReviewServiceHolder(val service: ReviewService)
