/*
 * A ConstraintLayout that inflates a rating snippet layout, binds ZRatingSnippetType1Data to a
 * title, top-right icon, optional star bar, bottom button, background and Lottie overlay, and
 * reports taps to an optional Interaction. setData stores the bound object in `data`, and the
 * click listeners set up in init read that field only when a click happens. A looping shine
 * animation is scheduled both on attach and after each bind, and runShimmerAnimation cancels the
 * previous animator before it starts a new one. Detaching hides the shine view and cancels both
 * the shine and the overlay animations.
 */
package com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.sushilib.utils.color.ColorResolver
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.atom.staticviews.setIconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.utils.VisibilityAnimatorListener
import java.util.concurrent.TimeUnit

class RatingSnippetType1 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ZRatingSnippetType1Data>, ViewRenderer {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read once at construction and added to the rating bar's measured width to set where the
     * shine slide ends.
     */
    val SHIMMER_OFFSET: Float =
        context.resources.getDimension(R.dimen.size_29)

    internal val titleView: StaticTextView?
    private val bottomButton: ZButton?
    private val ratingBar: FeedbackRatingBar?
    private val overlayAnimation: ZLottieAnimationView?
    private val topRightIcon: StaticIconView?
    private val shineView: View?

    private var shimmerAnimator: ObjectAnimator? = null

    /**
     * Stays null until the first non-null setData, so clicks made before then send nulls to the
     * callbacks.
     */
    internal var data: ZRatingSnippetType1Data? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.rating_snippet_type_1, this, true)
        titleView = findViewById(R.id.title)
        bottomButton = findViewById(R.id.bottom_button)
        ratingBar = findViewById(R.id.rating_view)
        overlayAnimation = findViewById(R.id.overlay_animation)
        topRightIcon = findViewById(R.id.top_right_icon)
        shineView = findViewById(R.id.shine)

        // Both lambdas read `data` when they run rather than capturing it now, so a later setData
        // changes what a click reports.
        topRightIcon?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                { data?.topRightIcon },
                {
                    interaction?.onTopRightIconClicked(data?.topRightIcon?.code)
                }
            )
        }

        bottomButton?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                { data?.bottomButton },
                {
                    val bottomButtonData = data?.bottomButton
                    // The rating value is passed in the position slot and is null unless
                    // ratingData really is a RatingData.
                    interaction?.onBottomButtonClicked(
                        (data?.ratingSnippet?.ratingData as? RatingData)?.value?.toInt(),
                        bottomButtonData?.text,
                        bottomButtonData?.clickAction
                    )
                }
            )
        }
    }

    /**
     * Delaying by 500 ms through the shine view's handler lets layout measure the rating bar
     * before the end offset is computed. Together with the animator's 5 s start delay, the first
     * slide begins about 5.5 s after attach.
     */
    override fun onAttachToWindow() {
        shineView?.postDelayed( {
            runShimmerAnimation()
        },500)
    }

    override fun onDetachFromWindow() {
        shineView?.visibility = View.GONE
        shimmerAnimator?.cancel()

        overlayAnimation?.cancelAnimation()
        overlayAnimation?.removeAllAnimatorListeners()
    }

    override fun setData(newData: ZRatingSnippetType1Data?) {
        // A null bind is ignored, so the previous data and view state stay in place.
        if (newData == null) return

        data = newData
        StaticTextViewUtils.setTextData(titleView, data?.zTitleData)

        topRightIcon?.let { it.setIconData(data?.topRightIcon) }

        // The rating bar is shown only for the "stars" rating type
        if (data?.ratingSnippet?.ratingType == "stars") {
            ratingBar?.visibility = View.VISIBLE
            val rawRatingData = data?.ratingSnippet?.ratingData
            val ratingData = rawRatingData as? RatingData
            // The base accent falls back to "yellow" when starUnfilledColor has no type, and a
            // tint, when present, becomes the user accent.
            val colorHelper = ColorResolver(context).apply {
                otherlibBaseAccentColor = ratingData?.starUnfilledColor?.type ?: "yellow"
                ratingData?.starUnfilledColor?.tint?.let { otherlibUserAccentColor = it.toInt() }
            }

            ratingBar?.setData(
                FeedbackRatingBarData(
                    rating = ratingData?.value?.toInt() ?: DEFAULT_VALUE,
                    starSpacing = R.dimen.sushi_spacing_loose,
                    starSize = R.dimen.sushi_spacing_base,
                    starColor = colorHelper.resolve(),
                ).apply {
                    // Inside apply, these assignments replace the constructor's starColor with
                    // colors resolved from the rating data.
                    starColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, ratingData?.starColor) }
                    starUnfilledColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, ratingData?.starUnfilledColor) }
                }
            )

            // Each selection forwards the chosen star count with the analytics report label of the
            // bound rating data.
            ratingBar?.setOnRatingChangeListener (
                FeedbackRatingBar.OnRatingChangeListener { rating: Int ->
                    interaction?.onRatingSelected(rating.toInt(),ratingData?.analyticsInfo?.reportLabel)
                }
            )
        } else {
            ratingBar?.visibility = View.GONE
        }


        // Every bind schedules another run, and because runShimmerAnimation cancels the stored
        // animator first, only the most recent slide remains tracked.
        shineView?.postDelayed( {
            runShimmerAnimation()
        },500)

        bottomButton?.setButtonData(data?.bottomButton)

        // The weight is derived from the button font's text size, with 32 used when the button has
        // no font.
        bottomButton?.setTextFontWeight(
            ZTextView.getFontWeight(
                data?.bottomButton?.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 32
            )
        )

        // With both a background and a border color, the snippet gets a rounded background with a
        // stroke. Otherwise it gets only rounded corners, and white is used wherever a color does
        // not resolve.
        if(data?.snippetBgColor != null && data?.borderColor != null){
            AtomicViewUtils.setRoundedBackground(
                view = this,
                bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.snippetBgColor) ?: resources.getColor(R.color.sushi_white),
                cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra),
                strokeColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, data?.borderColor) } ?: resources.getColor(R.color.sushi_white),
                strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            )
        }else{
            AtomicViewUtils.setCornerBackground(
                radius = resources.getDimension(R.dimen.sushi_spacing_extra),
                color = AtomicViewUtils.resolveColorWithAlpha(context, data?.snippetBgColor) ?: resources.getColor(R.color.sushi_white),
                view=this
            )
        }



        val rawOverlayAnimation = data?.overlayAnimation
        val overlayAnimationImage = rawOverlayAnimation
        val overlayAnimationItem = overlayAnimationImage?.animationData

        // The overlay changes only when animation data is present, so a bind without it leaves the
        // previous overlay as it was.
        overlayAnimationItem?.let {
            overlayAnimation?.setAnimationFromUrl(overlayAnimationItem.url)
            overlayAnimation?.layoutParams?.apply {
                // Sizes are in dp and converted to pixels, and a missing dimension keeps the
                // existing layout value.
                overlayAnimationItem.height?.let {
                    height = AtomicViewUtils.dpToPxInt(it.toInt())
                }
                overlayAnimationItem.width?.let {
                    width = AtomicViewUtils.dpToPxInt(it.toInt())
                }
            }

        }

    }

    // Slides the shine view across the rating bar (or the screen width when there is no rating bar)
    private fun runShimmerAnimation() {
        // Cancelling first prevents two animators from driving translationX at the same time.
        shimmerAnimator?.cancel()
        var animator: ObjectAnimator? = null
        val duration: Long? = 800L

        if (shineView != null) {
            try {
                // The slide ends at the bar's measured width plus the offset, or at the screen
                // width when there is no bar. For example, a 600 px bar with an 80 px offset ends
                // at 680.
                val slideAnimator = ObjectAnimator.ofFloat(
                    shineView,
                    "translationX",
                    0f,
                    (ratingBar?.let { it.measuredWidth.toFloat() + SHIMMER_OFFSET } ?: AtomicViewUtils.getScreenWidth().toFloat())
                ).apply {
                    this.duration = duration ?: 1000L
                    interpolator = AccelerateInterpolator()
                    // A repeat count of -1 is ValueAnimator.INFINITE, so the slide loops until
                    // cancelled. The 5 s start delay comes only before the first pass.
                    repeatCount = -1
                    startDelay = TimeUnit.SECONDS.toMillis(5)
                    addListener(VisibilityAnimatorListener(shineView, this))
                }
                slideAnimator.start()
                animator = slideAnimator
            } catch (e: Exception) {
                // On failure the exception is logged if a provider is set, and shimmerAnimator
                // becomes null.
                RequestHeaders.provider?.logException(e)
            }
        }
        shimmerAnimator = animator
    }

    /**
     * These are the callbacks through which the host receives icon taps, button taps and star
     * selections from this view.
     */
    interface Interaction {
        fun onTopRightIconClicked(url: String?)
        fun onBottomButtonClicked(position: Int?, title: String?, actionItemData: ActionItemData?)
        fun onRatingSelected(rating: Int,ratingType: String?)
        fun onAnimationComplete(animationUrl: String?)
    }

}
