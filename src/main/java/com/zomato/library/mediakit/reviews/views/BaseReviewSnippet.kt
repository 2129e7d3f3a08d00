/*
 * Serves as the base for review list snippets. It keeps the review given to setReview, mirrors it
 * into an optional translation view, and shows either a rating snippet, an Urbanspoon positive or
 * negative tag, or no rating row. Subclasses assign translationView, ratingSnippetView,
 * urbanSpoonTag and ratingContainer, and every use is null-safe, so an absent view is simply
 * skipped. The review property prefers the translation view's current review over originalReview.
 * As the translation callback, it shows a toast on failure and shows or hides the translation row
 * when translatability changes.
 */
package com.zomato.library.mediakit.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.snippets.ReviewTranslationCallback
import com.zomato.ui.android.snippets.ReviewTranslationView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.zdatakit.restaurantModals.Review

abstract class BaseReviewSnippet(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle), ReviewTranslationCallback {

    /** The review's translation row, shown only when a translation is offered. */
    @JvmField var translationView: ReviewTranslationView? = null
    protected var ratingSnippetView: RatingSnippetItem? = null
    protected var urbanSpoonTag: ZTag? = null
    protected var ratingContainer: View? = null

    /**
     * Set only through setReview, and kept even when the translation view holds its own copy.
     */
    var originalReview: Review? = null
        private set

    /**
     * Returns the translation view's review when that view exists and holds one, else
     * originalReview, so after the translation view swaps its review, readers see the swapped one.
     */
    val review: Review?
        get() {
            var r: Review? = null
            if (translationView != null) {
                r = translationView?.review
            }
            return r ?: originalReview
        }

    /**
     * Status 1 shows a positive label in lime and 2 a negative label in red; any other value
     * leaves the tag's text and colour as they were.
     */
    private fun setupUrbanSpoonRating(urbanspoon_status: Int) {
        when (urbanspoon_status) {
            1 -> {
                urbanSpoonTag?.setText(R.string.positive_small)
                urbanSpoonTag?.setTagColor(ResourceUtils.getColor2(R.color.sushi_lime_700))
            }
            2 -> {
                urbanSpoonTag?.setText(R.string.negative_small)
                urbanSpoonTag?.setTagColor(ResourceUtils.getColor2(R.color.sushi_red_600))
            }
        }
    }

    override fun onTranslationFailed() {
        Toast.makeText(
            context,
            R.string.dialog_try_again_later,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onTranslatableChanged(isTranslatable: Boolean) {
        if (translationView != null) {
            translationView?.visibility = if (isTranslatable) View.VISIBLE else View.GONE
        }
    }

    fun setCanShowTranslationOptions(value: Boolean) {
        if (translationView != null) {
            translationView?.setCanShowTranslationOptions(value)
        }
    }

    /**
     * Hands the same review object to the translation view, so review reads the same as
     * originalReview until that view replaces its copy.
     */
    fun setReview(review: Review?) {
        this.originalReview = review
        if (translationView != null) {
            translationView?.review = review
        }
    }

    /**
     * A null review hides the whole rating row. A review with neither a positive rating nor rating
     * snippet data shows the Urbanspoon tag if its status is nonzero, else hides the row. For
     * example, rating 0, no snippet data and status 2 shows the red negative tag, while rating 4
     * with no snippet data keeps the row visible but hides both the snippet and the tag.
     */
    fun updateRatingViews(review: Review?) {
        if (review == null) {
            ratingContainer?.visibility = View.GONE
            return
        }

        // A status other than 1 or 2 still counts here, so the tag is shown with whatever text it
        // already had.
        val isPoonRating = review.urbanspoonStatus != 0

        if (!(review.rating > 0) && review.ratingSnippetItemData == null) {
            //Show Urban Sppon or no rating at all
            if (isPoonRating) {
                setupUrbanSpoonRating(review.urbanspoonStatus)
                urbanSpoonTag?.visibility = View.VISIBLE
                ratingSnippetView?.visibility = View.GONE
                ratingContainer?.visibility = View.VISIBLE
            } else {
                ratingContainer?.visibility = View.GONE
            }
        } else {
            //show normal rating
            val ratingSnippetItemData = review.ratingSnippetItemData
            if (ratingSnippetItemData != null) {
                ratingSnippetView?.visibility = View.VISIBLE
                ratingSnippetView?.setRatingSnippetItem(ratingSnippetItemData)
            } else {
                ratingSnippetView?.visibility = View.GONE
            }
            ratingContainer?.visibility = View.VISIBLE
            urbanSpoonTag?.visibility = View.GONE
        }
    }
}
