/*
 * Offers static helpers for review screens: a character filter and a translation feedback request
 * whose outcome reaches the listener through TranslationFeedbackCallback.
 */
package com.zomato.library.mediakit.reviews.display.common

import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.ui.android.snippets.ReviewTranslationListener

class ReviewCommonUtils {
    companion object {
        /**
         * Accepts Unicode letters and digits plus space, hyphen and underscore; '7' and 'é' pass,
         * '.' does not.
         */
        fun isSafeChar(c: Char): Boolean = when {
            Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' -> true
            else -> false
        }

        fun translateReview(
            reviewId: String,
            feedback: Int,
            sourceLanguage: String,
            targetLanguage: String,
            provider: String,
            interaction: ReviewTranslationListener
        ) {
            // The argument order differs from this method's: feedback goes last, as the feedback
            // score.
            ReviewNetworkHelper.getReviewApi().requestTranslation(
                reviewId,
                sourceLanguage,
                targetLanguage,
                provider,
                feedback,
                TranslationFeedbackCallback(interaction)
            )
        }

    }
}
