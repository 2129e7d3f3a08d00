/*
 * Shows one review as a vertical list row: its time, rating, photo collage, tagged text with
 * optional read-more, a full-post link, and up to two tag pills plus a count pill. The
 * constructors call initViews, which looks up the child views once. bindReview then fills them
 * from the base class's review, which may be the translation view's copy. The translation hooks
 * rebind when a translation is ready and fetch or translate by the current review's id, so a
 * review must be set before they fire.
 */
package com.zomato.library.mediakit.reviews.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.android.zcommons.utils.TextViewUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.mediakit.MediaKitStyleable
import com.zomato.library.mediakit.reviews.display.common.ReviewTagClickHandler
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.library.mediakit.reviews.display.common.TranslationCallback
import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener as ReviewTagActionListener
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.ui.android.snippets.ImageCollageView
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.android.snippets.ReviewTranslationViewModel
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.zdatakit.interfaces.ReviewActionListener
import com.zomato.zdatakit.interfaces.ReviewInteraction
import com.zomato.zdatakit.restaurantModals.ClickActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag

open class ReviewTextSnippetForList : BaseReviewSnippet {
    protected var reviewInteraction: ReviewInteraction? = null
    private var tagsContainer: FlowLayout? = null
    @JvmField var tagInteractionListener: ReviewTagActionListener? = null
    private var blogUrlButton: ZButton? = null
    private var reviewTextView: ZTextView? = null
    private var blogUrlContainer: LinearLayout? = null
    private var reviewTimeView: ZTextView? = null
    private var featuredPhotoContainer: FrameLayout? = null
    @JvmField var reviewImageClickListener: ReviewActionListener? = null
    var reviewTextClickListener: ClickCallback? = null
        private set
    /**
     * Read from the styleable at index 1 in the attribute constructor; the one-argument
     * constructor leaves it false.
     */
    private var readMoreEnabled = false
    private var imageCollageView: ImageCollageView? = null
    private var reviewTextLayout: View? = null

    /**
     * Programmatic constructor with no attributes, so read-more stays off.
     */
    constructor(context: Context) : super(context, null, 0) {
        initViews()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, MediaKitStyleable.ReviewTextSnippetForList)
        readMoreEnabled = typedArray.getBoolean(1, false)
        typedArray.recycle()
        initViews()
    }

    /**
     * Fetches the review by id with a TranslationCallback wrapping the bound view model; review!!
     * throws if no review was set beforehand.
     */
    override fun onViewModelBound(viewModel: ReviewTranslationViewModel) {
        val reviewId = review!!.id
        ReviewNetworkHelper.getReviewApi().fetchReview(reviewId, TranslationCallback(viewModel))
    }

    /**
     * Rebinds with the interaction stored by the last bindReview, redrawing from whatever review
     * now returns.
     */
    override fun onTranslationReady() {
        bindReview(reviewInteraction)
    }

    override fun onFeedbackButtonClick(
        feedbackType: Int,
        slogStr: String,
        foodType: String,
        userFeedback: String,
        listener: ReviewTranslationListener
    ) {
        // Forwards the user's translation feedback with the current review's id; like
        // onViewModelBound, it needs a review to be set.
        val reviewId = review!!.id
        ReviewCommonUtils.translateReview(reviewId, feedbackType, slogStr, foodType, userFeedback, listener)
    }

    /**
     * Returns early in the layout editor, so no child views are looked up there and the !!
     * accesses in bindReview would throw.
     */
    fun initViews() {
        if (isInEditMode) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.snippets_review_text_for_list, this, true)

        orientation = LinearLayout.VERTICAL
        // Replaces any layout params given earlier with full width and content height.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.color.color_white)

        reviewTextView = findViewById(R.id.review_snippet_review_text)
        reviewTextLayout = findViewById(R.id.review_text_layout)
        blogUrlContainer = findViewById(R.id.blog_url_container)
        blogUrlButton = findViewById(R.id.blog_url)
        ratingContainer = findViewById(R.id.rating_container)
        ratingSnippetView = findViewById(R.id.ratingBar)
        urbanSpoonTag = findViewById(R.id.urban_spoon_rating)

        reviewTimeView = findViewById(R.id.review_snippet_review_time)

        val featuredImageView: RoundedImageView = findViewById(R.id.featured_photo_view)
        // Rounds the featured photo by the small corner radius, in pixels.
        featuredImageView.cornerRadius = resources.getDimensionPixelOffset(R.dimen.corner_radius_small)
            .toFloat()

        featuredPhotoContainer = findViewById(R.id.featured_photo_container)
        val featuredPhotoLikeIcon: IconFont = findViewById(R.id.featured_photo_like_icon)

        // Link movement lets the clickable spans in the tagged review text respond to taps.
        reviewTextView!!.movementMethod = LinkMovementMethod.getInstance()

        tagsContainer = findViewById(R.id.review_tags_container)
        imageCollageView = findViewById(R.id.imageCollageView)
        translationView = findViewById(R.id.translation_handler_view)
        // Hands this snippet to the translation view so that view can call its
        // ReviewTranslationCallback methods.
        if (translationView != null) translationView?.setInteraction(this)
    }

    /**
     * Redraws every section from review and needs initViews to have found its views. The
     * interaction is stored so onTranslationReady can rebind with it.
     */
    fun bindReview(interaction: ReviewInteraction?) {
        this.reviewInteraction = interaction

        val displayedReview = review

        reviewTimeView!!.visibility = View.VISIBLE
        if (displayedReview != null) {
            // Prefers the last-updated time and uses the original review time only when that is
            // empty.
            if (TextUtils.isEmpty(displayedReview.reviewLastUpdatedTimeFriendly))
                reviewTimeView!!.text = displayedReview.reviewTimeFriendly
            else
                reviewTimeView!!.text = displayedReview.reviewLastUpdatedTimeFriendly
        }

        updateRatingViews(review)

        // The collage shows only for a review with at least one photo.
        if (review == null || review!!.photos == null || review!!.photos!!.size == 0) {
            imageCollageView!!.visibility = View.GONE
        } else {
            imageCollageView!!.visibility = View.VISIBLE
            val photos = review!!.photos
            val listener = reviewImageClickListener
            if (photos != null && !photos.isEmpty()) {
                imageCollageView!!.visibility = View.VISIBLE
                reviewImageClickListener = listener
                imageCollageView!!.listener = PhotoCollageHandler(this, photos)
                imageCollageView!!.images = photos
            } else {
                imageCollageView!!.visibility = View.GONE
            }
        }

        val textReview = review
        if (textReview != null) {
            // Any exception while building the text is recorded instead of thrown, which leaves
            // the text view as an earlier bind set it.
            try {
                val builder = SpannableStringBuilder()
                // Feedback on tagged spans is enabled only for reviews with a positive rating.
                val userFeedbackEnabled = textReview.rating > 0

                // Trimming with it <= ' ' strips spaces and control characters from both ends.
                val originalText = textReview.reviewText.trim { it <= ' ' }

                // Every branch builds the text the same way, from the trimmed text, the tag map,
                // the feedback flag and the interaction.
                if (textReview.rating > 0) {
                    builder.append(CommonLib.buildTaggedReviewText(originalText, textReview.reviewTagMap, userFeedbackEnabled, reviewInteraction))
                } else if (textReview.urbanspoonStatus > 0) {
                    builder.append(CommonLib.buildTaggedReviewText(originalText, textReview.reviewTagMap, userFeedbackEnabled, reviewInteraction))
                } else {
                    builder.append(CommonLib.buildTaggedReviewText(originalText, textReview.reviewTagMap, userFeedbackEnabled, reviewInteraction))
                }

                // An empty result hides the whole text area.
                if(TextUtils.isEmpty(builder)) {
                    reviewTextLayout!!.visibility = View.GONE
                } else {
                    if (readMoreEnabled) {
                        // With read-more on, the text is set through a custom expander labelled
                        // from read_more_all_small, and the expander's click goes to
                        // reviewTextClickListener if one is set.
                        TextViewUtils.setTextWithCustomExpanderText(reviewTextView,
                                builder, ResourceUtils.getString3(R.string.read_more_all_small)) {
                            reviewTextClickListener?.onClick(reviewTextView!!)
                        }
                    } else {
                        reviewTextView!!.text = builder
                    }

                    reviewTextLayout!!.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

        }

        // The full-post link shows only when externalUrl has non-whitespace content.
        if (review != null && review!!.externalUrl != null && review!!.externalUrl!!.trim { it <= ' ' }.length > 0) {
            blogUrlContainer!!.visibility = View.VISIBLE
        } else {
            blogUrlContainer!!.visibility = View.GONE
        }

        val tagsReview = review
        // One listener wrapping this snippet serves every tag pill of this bind.
        val feedbackListener = ReviewTextSnippetListener(this)
        val reviewTags: Map<*, *>? = tagsReview?.reviewTags
        if (reviewTags != null && !reviewTags.isEmpty()) {
            // Show at most two tags, plus a pill counting the remaining ones
            val shownTags = ArrayList<ReviewTag>()
            // Walks the map's lists in iteration order and stops after the second tag; the
            // labelled break leaves both loops. Each value is cast to ArrayList and each element
            // to ReviewTag, so any other type throws.
            outer@ for (entry in reviewTags.entries) {
                for (tag in entry.value as ArrayList<*>) {
                    shownTags.add(tag as ReviewTag)
                    if (shownTags.size >= 2) break@outer
                }
            }
            // Counts every tag across all lists. For example, lists of 1 and 3 tags put the first
            // list's tag and the second list's first tag in shownTags, tagCount is 4, and a "+2"
            // pill follows.
            var tagCount = 0
            for (entry in reviewTags.entries) {
                tagCount += (entry.value as ArrayList<*>).size
            }
            val tagViewModels = ArrayList<ReviewTagViewModel>()
            for (tag in shownTags) {
                // Each shown tag is copied into a fresh TagPill carrying only its text, tag id and
                // post key.
                val pill: ReviewTag = TagPill()
                pill.text = tag.text
                pill.tagId = tag.tagId
                pill.postKey = tag.postKey
                tagViewModels.add(ReviewTagViewModel(pill, feedbackListener))
            }
            // The count pill has a CUSTOM click action, and its handler is built from the feedback
            // listener and the whole review.
            if (tagCount > 2) {
                val remaining = tagCount - 2
                val moreTag: ReviewTag = TagPill()
                moreTag.clickAction = ClickActionData()
                moreTag.clickAction?.setType("CUSTOM")
                moreTag.text = "+$remaining"
                tagViewModels.add(ReviewTagViewModel(moreTag, ReviewTagClickHandler(feedbackListener, tagsReview!!)))
            }
            // This is empty only when every list in the map is empty, and in that case the tags
            // are hidden.
            if (tagViewModels.size > 0) {
                // Binds each view model into tagsContainer using the review_tag_pill layout.
                ViewModelBindings.bindViewModels(tagsContainer, tagViewModels, R.layout.review_tag_pill)
                tagsContainer!!.visibility = View.VISIBLE
                return
            }
            tagsContainer!!.visibility = View.GONE
            return
        }
        tagsContainer!!.visibility = View.GONE
    }

    fun setOnFullPostClick(clickCallback: ClickCallback) {
        // Each call replaces the link's click listener.
        blogUrlButton!!.setOnClickListener(clickCallback::onClick)
    }

    fun setOnReviewImageClickListeners(listener: ReviewActionListener) {
        reviewImageClickListener = listener
    }

    /**
     * Removes any read-more expander first, then routes taps on the text to the new listener. A
     * later read-more bind's expander also calls this listener.
     */
    fun setReviewTextClickListener(listener: ClickCallback) {
        TextViewUtils.removeExpander(reviewTextView)
        reviewTextClickListener = listener
        reviewTextView!!.setOnClickListener { reviewTextClickListener?.onClick(it) }
    }

    fun setTagInteraction(listener: ReviewTagActionListener) {
        tagInteractionListener = listener
    }
}
