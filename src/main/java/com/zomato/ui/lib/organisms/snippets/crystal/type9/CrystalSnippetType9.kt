/*
 * A card view that inflates its layout once, binds a CrystalSnippetDataType9 to its images, texts,
 * two Lottie views, a button and a rating area, and forwards clicks and rating picks to an
 * optional interaction. setData keeps the item in `data`, and the click and rating listeners read
 * `data` only when an event fires, so they act on the most recently bound item. The right image is
 * sized inside a posted block, which runs after the bind returns. The rating area shows a
 * read-only rating snippet when the rating value is positive and an interactive star bar
 * otherwise, and hides both when nothing could be bound. Attach and detach resume and pause the
 * two animations.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider2
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.utils.LottieAnimationListener

class CrystalSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType9>, SnippetHelper {

    private val image: ZRoundedImageView
    val rightImage: ZRoundedImageView
    private val rightLottieView : ZLottieAnimationView
    private val rightLottieView2 : ZLottieAnimationView
    private val rightImage2: ZRoundedImageView
    private val bottomImage: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val ratingBar: FeedbackRatingBar?
    private val ratingSnippet: RatingSnippetItem
    private val button: ZButton
    /**
     * Only setData assigns this, and a null item is ignored, so it stays null until the first
     * non-null bind and afterwards holds the last non-null one.
     */
    var data: CrystalSnippetDataType9? = null
        private set
    /**
     * The fraction of the card's measured width given to the right image in setData's posted
     * block.
     */
    val DEFAULT_RATIO = 0.3f

    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_9, this)
        image = findViewById(R.id.image)
        rightImage = findViewById(R.id.right_image)
        rightLottieView = findViewById(R.id.right_lottie_container)
        rightLottieView2 = findViewById(R.id.right_lottie_container2)
        rightImage2 = findViewById(R.id.right_image2)
        bottomImage = findViewById(R.id.bottom_image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        ratingBar = findViewById(R.id.rating_bar)
        ratingSnippet = findViewById(R.id.rating_snippet)
        button = findViewById(R.id.button)

        // The merged ActionClickListener's case 20 and ClickActionListener's case 28, run here:
        // the button is tracked, then its action (or the card's) goes to the interaction.
        AtomicViewUtils.setTrackingClickListener(button, { data?.buttonData }) {
            // The button's own click action wins, and the card's clickAction is the fallback when
            // the button has none.
            interaction?.onCrystalSnippetType9ButtonClicked(data?.buttonData?.clickAction ?: data?.clickAction)
        }
        this.setOnClickListener { interaction?.onCrystalSnippetType9Clicked(data?.clickAction) }
    }

    /**
     * Reports each picked star count with the rating data's click action, which is null unless
     * that rating data is a ClickActionProvider2.
     */
    private val ratingChangeListener = object : FeedbackRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(rating: Int) {
            interaction?.onCrystalSnippetType9RatingClicked(
                rating,
                (data?.ratingData?.ratingData as? ClickActionProvider2)?.clickAction
            )
            if (data?.shouldResetRatingSelection == true) {
                // The listener is removed around the reset so that setting the bar back to
                // DEFAULT_INDEX cannot reach onRatingChanged again.
                ratingBar?.setOnRatingChangeListener(null)
                ratingBar?.rating = DEFAULT_INDEX
                ratingBar?.setOnRatingChangeListener(this)
            }
        }
    }

    override fun onAttachToWindow() {
        // Resuming depends on each animation's shouldPlayLottie, but detaching pauses both views
        // unconditionally.
        if (data?.rightImageData?.animationData?.shouldPlayLottie() == true) {
            rightLottieView.resumeAnimation()
        }
        if (data?.rightImage2Data?.animationData?.shouldPlayLottie() == true) {
            rightLottieView2.resumeAnimation()
        }
    }

    override fun onDetachFromWindow() {
        rightLottieView.pauseAnimation()
        rightLottieView2.pauseAnimation()
    }

    override fun setData(item: CrystalSnippetDataType9?) {
        // A null item returns at once and leaves the previous data and views as they were.
        data = item ?: return
        with (item) {
            AtomicViewUtils.setImageDimensions(
                image,
                imageData,
                R.dimen.size_80,
                R.dimen.size18
            )
            AtomicViewUtils.setImageData(image, imageData)

            AtomicViewUtils.setTextData(
                title,
                ZTextData.create(33, item.titleData, textColorRes = R.color.sushi_color_black)
            )

            AtomicViewUtils.setTextData(
                subtitle,
                ZTextData.create(11, item.subtitleData, textColorRes = R.color.sushi_grey_600)
            )

            // Queued with post, so it runs after this bind returns rather than inline.
            // The merged SwitchRunnable's case 25, run here: the right image takes its share of the
            // card's width (a width of 1000 at ratio 0.3 gives 300) at its aspect ratio.
            post {
                val layoutParams = rightImage.layoutParams
                if (layoutParams != null) {
                    // measuredWidth is read when the posted block runs, so the width follows the
                    // card's current size. Continuing the example, a width of 300 with an aspect
                    // ratio of 1.5 gives a height of 200.
                    layoutParams.width = (measuredWidth * DEFAULT_RATIO).toInt()
                    layoutParams.height = (layoutParams.width / AtomicViewUtils.getImageAspectRatio(item.rightImageData)).toInt()
                }
                // Set after resizing, so the image loads into its new bounds.
                AtomicViewUtils.setImageData(rightImage, item.rightImageData)
            }

            bindAnimation(rightLottieView, item.rightImageData?.animationData)
            bindAnimation(rightLottieView2, item.rightImage2Data?.animationData)

            AtomicViewUtils.setImageDimensions(
                rightImage2,
                item.rightImage2Data,
                R.dimen.size_80,
                R.dimen.size_80
            )

            AtomicViewUtils.setImageData(rightImage2, item.rightImage2Data)

            AtomicViewUtils.setImageDimensions(
                bottomImage,
                item.bottomImageData,
                R.dimen.size18,
                R.dimen.size_12
            )
            AtomicViewUtils.setImageData(bottomImage, item.bottomImageData)

            ZButton.bindButtonData(button, item.buttonData)
            // This is null when there is no rating wrapper or its content is not a RatingData, and
            // then both rating views end up hidden.
            val rating = ratingData?.ratingData as? RatingData
            var isSet = false
            if (rating != null) {
                with (ratingSnippet) {
                    // A positive value such as 4.2 selects the read-only snippet. A value of zero,
                    // a negative value or a null value selects the star bar.
                    rating.value?.takeIf { it.toDouble() > 0 }?.let {

                        ratingBar?.removeCallbacks(null)
                        ratingBar?.visibility = View.GONE

                        // Called on ratingSnippet through the enclosing `with`, and it is given
                        // the whole rating wrapper rather than the unwrapped RatingData.
                        setRatingSnippetItemWithVisibility(item.ratingData)
                        isSet = true
                    } ?: run {
                        // The star bar path resets the bar's style and selection on every bind, so
                        // a reused view does not keep the previous item's stars.
                        ratingSnippet.visibility = View.GONE

                        ratingBar?.visibility = View.VISIBLE
                        ratingBar?.removeCallbacks(null)
                        ratingBar?.setData(
                            FeedbackRatingBarData(
                                starSize = R.dimen.sushi_spacing_base,
                                starColor = R.color.sushi_yellow_600
                            )
                        )
                        if (ratingBar != null) {
                            ratingBar.rating = 0
                            ratingBar.setOnRatingChangeListener(ratingChangeListener)
                            // isSet turns true only when the layout has a rating bar. Without one,
                            // the block below hides both views.
                            isSet = true
                        }
                    }
                }
            }

            // Hide both rating views when no rating could be bound
            if (!isSet) {
                ratingSnippet.visibility = View.GONE
                ratingBar?.visibility = View.GONE
            }

        }
    }

    companion object {
        /**
         * The star count the bar returns to after a pick when shouldResetRatingSelection is true.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun bindAnimation(lottieView: ZLottieAnimationView, data: AnimationData?) {
            // A missing or empty URL only hides the view, so its listeners and size stay as they
            // were.
            if (data == null || data.url.isNullOrEmpty()) {
                lottieView.visibility = View.GONE
            } else {
                val d80 = lottieView.resources.getDimensionPixelOffset(R.dimen.size_80)
                lottieView.layoutParams = lottieView.layoutParams.apply {
                    // Sizes are read as dp, truncated to whole numbers and converted to pixels, so
                    // a height of 40.7 becomes dpToPxInt(40). A missing size falls back to
                    // size_80.
                    height = data.height?.toInt()?.let { AtomicViewUtils.dpToPxInt(it) } ?: d80
                    width = data.width?.toInt()?.let { AtomicViewUtils.dpToPxInt(it) } ?: d80
                }
                // Clearing first keeps a reused view from piling up listeners that belong to
                // earlier animation data.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(LottieAnimationListener(data))
                lottieView.visibility = View.VISIBLE
                lottieView.setAnimationFromUrl(data.url)
                // A null repeat count becomes 0, which plays the animation once.
                lottieView.repeatCount = data.repeatCount ?: 0
                lottieView.playAnimation()
            }
        }
    }

}
