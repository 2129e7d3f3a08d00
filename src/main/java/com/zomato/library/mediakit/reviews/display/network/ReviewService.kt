/*
 * Declares the review network operations; each takes a nullable callback that the implementation
 * wraps in ApiCallbackAdapter, and ReviewServiceImpl.INSTANCE supplies an implementation.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.library.mediakit.reviews.display.common.TranslationCallback
import com.zomato.library.mediakit.reviews.display.common.TranslationFeedbackCallback

interface ReviewService {
    fun postReviewComment(resId: Int, comment: String, metaData: HashMap<String, String>?, callback: PostCommentCallback?)
    fun voteOnComment(reviewId: String, commentId: String, metaData: HashMap<String, String>?, callback: ReviewUpdateCallback?)
    fun fetchReview(reviewId: String, callback: TranslationCallback?)
    fun deleteReview(reviewId: String, callback: ReviewDeleteCallback?)
    /**
     * Sends a feedback score on a translation rather than fetching one; the result goes to
     * TranslationFeedbackCallback.
     */
    fun requestTranslation(
        reviewId: String,
        sourceLanguage: String,
        targetLanguage: String,
        provider: String,
        feedbackScore: Int,
        callback: TranslationFeedbackCallback?
    )
}
