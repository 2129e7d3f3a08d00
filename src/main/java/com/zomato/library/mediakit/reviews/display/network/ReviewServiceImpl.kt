/*
 * Implements ReviewService as a lazily created singleton that queues each request with enqueue and
 * wraps the caller's callback in ApiCallbackAdapter. Comment requests reuse one
 * ReviewCommentService built at construction, while fetch, delete and translation feedback build a
 * translation or delete service through MxDiningHelper on every call. Results arrive later on the
 * callback, not as return values.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.reviews.display.common.TranslationCallback
import com.zomato.library.mediakit.reviews.display.common.TranslationFeedbackCallback
import com.zomato.ui.android.snippets.network.ReviewCommentService
import com.zomato.ui.android.snippets.network.ReviewDeleteService
import com.zomato.ui.android.snippets.network.ReviewTranslationService

class ReviewServiceImpl private constructor() : ReviewService {

    companion object {
        /**
         * Counts constructions so that the init block can reject a second one.
         */
        private var instanceCount = 0
        /**
         * Access goes through this lazy property, which takes the holder object's instance; the
         * constructor is private.
         */
        val INSTANCE: ReviewServiceImpl by lazy { InstanceHolder.instance }
    }

    private val networkClient: ReviewCommentService

    init {
        // Only a single instance may ever be created.
        if (++instanceCount > 1) {
            throw RuntimeException(INSTANCE.javaClass.name.plus(" already initialized"))
        }
        networkClient = MxDiningHelper.createService(ReviewCommentService::class.java)
    }

    /**
     * The holder is initialised on first use of INSTANCE, so the service is created only then.
     */
    private object InstanceHolder {
        val instance = ReviewServiceImpl()
    }

    override fun postReviewComment(resId: Int, comment: String, metaData: HashMap<String, String>?, callback: PostCommentCallback?) {
        // A null callback still yields an adapter, which then drops the result.
        networkClient.addReviewComment(resId, comment, metaData).enqueue(ApiCallbackAdapter(callback))
    }

    override fun voteOnComment(reviewId: String, commentId: String, metaData: HashMap<String, String>?, callback: ReviewUpdateCallback?) {
        networkClient.deleteReviewComment(reviewId, commentId, metaData).enqueue(ApiCallbackAdapter(callback))
    }

    override fun fetchReview(reviewId: String, callback: TranslationCallback?) {
        MxDiningHelper.createService(ReviewTranslationService::class.java).translateReview(
            reviewId,
            NetworkUtils.getDefaultParams()
        ).enqueue(ApiCallbackAdapter(callback))
    }

    override fun deleteReview(reviewId: String, callback: ReviewDeleteCallback?) {
        MxDiningHelper.createService(ReviewDeleteService::class.java).deleteReview(
            "$reviewId${"?"}"
        ).enqueue(ApiCallbackAdapter(callback))
    }

    override fun requestTranslation(
        reviewId: String,
        sourceLanguage: String,
        targetLanguage: String,
        provider: String,
        feedbackScore: Int,
        callback: TranslationFeedbackCallback?
    ) {
        MxDiningHelper.createService(ReviewTranslationService::class.java).submitTranslationFeedback(
            reviewId,
            "review",
            sourceLanguage,
            targetLanguage,
            provider,
            feedbackScore,
            NetworkUtils.getDefaultParams()
        ).enqueue(ApiCallbackAdapter(callback))
    }

}
