/*
 * Renders a rounded card that binds a ZV2ResCardData11 into text, tag, rating, vertical-subtitle
 * and Lottie toggle views, draws an optional gradient border in the foreground, and manages an
 * expandable strip of image-and-title rows. initViews must run first to resolve the lateinit views
 * and wire the click and animator listeners. After that, setBaseData stores the data in
 * currentData, which every listener and drawing step reads when it fires instead of capturing it.
 * Tapping the strip calls animateExpansion, which flips the data's isExpanded flag, rotates the
 * arrow icon, runs a ChangeBounds transition on the root and staggers fade-and-slide animations
 * for the revealed rows. The transition listener and onSizeChanged feed shouldAnimateBorder and
 * borderAnimYFactor, so onDrawForeground can draw the border at the changing height while the card
 * resizes.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.zomato.reviewsFeed.utils.viewGroup
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setIconData
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.FadeInSlideUpItemAnimator
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.util.LinkedList

/**
 * Card view for ZV2ResCardData11. The interaction is an open var and can be set after
 * construction; the toggle tap reads it only when the tap happens and casts it to
 * SnippetInteraction2, so an interaction of another type results in a null interaction being
 * passed.
 */
open class ZV2ResCardType11(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var interaction: Interaction? = null,
) : RvUtils(ctx, attributeSet, defStyleAttr) {

    /**
     * The path, rect and paint are reused on every foreground draw, so drawing does not allocate
     * new objects each frame.
     */
    private val borderPath = Path()
    private val borderRect = Rect()
    /**
     * STROKE style makes the paint outline the card instead of filling it.
     */
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val borderWidth: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context)
    val cornerRadius = context.resources.getDimension(R.dimen.dimen_20)
    /**
     * Eight equal values give one x and one y radius for each of the four corners, all matching
     * cornerRadius.
     */
    private val cornerRadii =
        floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

    /**
     * Gradient cached between draws. drawGradientBorder returns the shader to keep, and
     * setBaseData clears it so new border data gets a freshly built gradient.
     */
    private var borderShader: LinearGradient? = null

    override fun getLayoutId() = 0

    /**
     * Placeholder shown while content loads: a grey rounded block with the card's corner radius,
     * shadow colours and elevation. Its height is 0.6 of the screen width, so a 1080 px wide
     * screen gives a 648 px tall placeholder.
     */
    override fun getShimmerView(): View {
        val view = View(context)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AtomicViewUtils.getScreenWidth() * 0.6).toInt(),
        )
        view.id = R.id.ghost_view
        view.background =
            AtomicViewUtils.createRoundedBackground(
                cornerRadius,
                ContextCompat.getColor(view.context, R.color.sushi_grey_100),
                view,
            )
        AtomicViewUtils.setShadowColors(
            view,
            ContextCompat.getColor(view.context, R.color.color_transparent),
            ContextCompat.getColor(view.context, R.color.sushi_grey_600),
        )
        view.elevation = view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        return view
    }

    /**
     * Expand runs for 300 ms and collapse for 150 ms. The 150 ms difference is the total time
     * spread across the staggered row animations in animateExpansion.
     */
    private val expandDuration = 300L
    private val collapseDuration = 150L
    private val rotateDuration = 300L

    private val smallSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_10)
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_20)
    private val extraSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    /**
     * Fallback left-to-right gradient for the expandable strip, used when the data supplies no
     * bgGradient.
     */
    private val defaultColors = arrayListOf(
        ColorData("blue", "500"),
        ColorData("blue", "500"),
        ColorData("blue", "400"),
        ColorData("blue", "400"),
        ColorData("blue", "400"),
    )

    /**
     * A single transition object shared by every expand and collapse. animateExpansion sets its
     * duration before each run.
     */
    private val transitionSet =
        TransitionSet().apply {
            addTransition(ChangeBounds())
            interpolator = FastOutSlowInInterpolator()
            addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        // The border follows the animated height only when there is a border to
                        // draw. Otherwise the flag stays false.
                        currentData?.shouldAnimateBorder = currentData?.border != null
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        // Clearing the flag and invalidating makes the next foreground draw use
                        // measuredHeight again, so the border settles at the final size.
                        currentData?.shouldAnimateBorder = false
                        invalidate()
                    }

                    override fun onTransitionCancel(transition: Transition) {
                        // A cancelled transition is reset the same way as a finished one, so the
                        // border does not stay stuck at an intermediate height.
                        currentData?.shouldAnimateBorder = false
                        invalidate()
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }
                },
            )
        }

    private val rightIconName = "e821"
    /**
     * Kept so onDetachedFromWindow can cancel an arrow rotation that is still running.
     */
    private var rotationAnimator: ViewPropertyAnimator? = null

    /**
     * Child 0 of the strip is the first title row and always stays visible. Every later child,
     * whether a separator or another row, is hidden, which is the collapsed state.
     */
    fun hideExpandableChildren() {
        expandableContainer.viewGroup().drop(1).forEach { it.visibility = View.GONE }
    }

    fun hideShimmer() {
        // Can be called from onDetachedFromWindow or setBaseData before initViews has assigned the
        // container. The isInitialized check avoids an UninitializedPropertyAccessException in
        // that case.
        if (!::subtitle3Container.isInitialized) return
        subtitle3Container.stopShimmer()
        subtitle3Container.hideShimmer()
    }

    /**
     * Toggles the expandable strip between its first row only and all rows. A strip with a single
     * subtitle cannot toggle and returns immediately, which also keeps the stagger division below
     * from dividing by zero.
     */
    fun animateExpansion() {
        if (currentData
                ?.expandableContainerData
                ?.expandableSubtitles
                ?.size == 1
        ) {
            return
        }
        currentData?.expandableContainerData?.apply {
            // Inverts the flag on the data itself, so the state survives rebinding the same data.
            // A null flag compares unequal to false and therefore becomes false.
            isExpanded = currentData?.expandableContainerData?.isExpanded == false
        }
        rotateIcon(rightIcon, currentData?.expandableContainerData?.isExpanded == true, true)
        transitionSet.apply {
            duration = if (currentData?.expandableContainerData?.isExpanded == true) expandDuration else collapseDuration
            val rootView = this@ZV2ResCardType11.rootView
            // The delayed transition is started only when the root view is a FrameLayout. With any
            // other root, the layout change happens without the bounds animation, but the row
            // animations below still run.
            if (rootView is FrameLayout) {
                TransitionManager.beginDelayedTransition(rootView, this)
            }
        }
        val totalStagger = (expandDuration - collapseDuration)
        val count = currentData?.expandableContainerData?.expandableSubtitles?.size ?: 0
        // Spreads the 150 ms difference over the gaps between rows. For 3 subtitles the stagger is
        // 150 / 2 = 75 ms, and for 4 subtitles it is 150 / 3 = 50 ms, using integer division.
        val stagger = (totalStagger) / (count - 1)
        if (currentData?.expandableContainerData?.isExpanded == true) {
            // Rows sit at even indices and separators at odd indices, so n subtitles occupy 2n - 1
            // children. subList(1, 2n - 1) takes every child after the first row. For n = 3 that
            // is indices 1 to 4.
            val viewsToAnimate =
                expandableContainer.viewGroup().toList().subList(
                    1,
                    currentData?.expandableContainerData?.expandableSubtitles?.size?.times(2)?.minus(1) ?: 1,
                )
            // Each view gets a FadeInSlideUpItemAnimator built from 150 + index * stagger. For n =
            // 3 the inputs are 150, 225, 300 and 375 ms. The delay read back from it serves as
            // both the start delay and the set duration, so later views start and finish later.
            viewsToAnimate.forEachIndexed { index, view ->
                val animator =
                    FadeInSlideUpItemAnimator(collapseDuration + index * stagger)
                val delay = animator.delay
                val fadeAnimator = AnimatorUtil.fadeIn(view, delay)
                val translateAnimator =
                    AnimatorUtil.translateY(view, delay, AnimatorUtil.decelerateInterpolator, -view.height / 2f, 0f)
                AnimatorSet().apply {
                    playTogether(fadeAnimator, translateAnimator)
                    duration = delay
                    start()
                }
            }
            // While expanded, the summary title next to the arrow is hidden.
            rightTitle.visibility = View.GONE
        } else {
            // Collapse has no per-row animation: the extra rows are hidden at once, and the
            // summary title fades back in over the rotation's 300 ms.
            hideExpandableChildren()
            AnimatorUtil.fadeIn(rightTitle, rotateDuration).start()
        }
    }

    /**
     * Points the arrow at 180 degrees when expanded and 0 degrees when collapsed. With animate
     * false the rotation is set directly, which setBaseData uses so a rebound card shows the right
     * orientation without animating.
     */
    fun rotateIcon(
        view: StaticIconView,
        isExpanded: Boolean,
        animate: Boolean,
    ) {
        val rotation = if (isExpanded) 180 else 0
        if (animate) {
            rotationAnimator =
                view
                    .animate()
                    ?.rotation(rotation.toFloat())
                    ?.setDuration(
                        rotateDuration,
                    )
            rotationAnimator?.start()
        } else {
            view.rotation = rotation.toFloat()
        }
    }

    /**
     * Stops an in-flight rotation and the subtitle shimmer when the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
        hideShimmer()
    }

    /**
     * Draws the gradient border over the content, before the default foreground, whenever the data
     * has a border. During an expand or collapse transition the border height comes from
     * borderAnimYFactor, or 0 if it is unset; otherwise it comes from measuredHeight.
     */
    final override fun onDrawForeground(canvas: Canvas) {
        currentData?.border?.let { border ->
            borderShader =
                AtomicViewUtils.drawGradientBorder(
                    view = this,
                    canvas = canvas,
                    border = border,
                    paint = borderPaint,
                    path = borderPath,
                    bounds = borderRect,
                    gradient = borderShader,
                    strokeWidth = borderWidth,
                    corners = cornerRadii,
                    height =
                        if (currentData?.shouldAnimateBorder ==
                            true
                        ) {
                            currentData?.borderAnimYFactor ?: 0
                        } else {
                            measuredHeight
                        },
                )
        }

        super.onDrawForeground(canvas)
    }

    final override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stores each new height on the data. While shouldAnimateBorder is true, onDrawForeground
        // uses this value, so the border tracks each size change the transition causes.
        currentData?.borderAnimYFactor = h
    }

    /**
     * Binds a data object to all child views. A null argument clears currentData and returns
     * without touching the views, so they keep whatever was shown before. Requires initViews to
     * have run, because it writes to the lateinit views.
     */
    fun setBaseData(data: ZV2ResCardData11?) {
        currentData = data
        if (data == null) return
        // Resetting the cached shader and the border animation state stops the previous data's
        // gradient or mid-transition height from carrying over to this binding.
        borderShader = null

        currentData?.shouldAnimateBorder = false
        currentData?.borderAnimYFactor = null

        title.setTextData(currentData?.titleData)
        subtitle.setTextData(currentData?.subtitleData)
        subtitle2.setTextData(currentData?.subtitle2Data)
        subtitle3.setTextData(currentData?.subtitle3Data)

        // The shimmer is configured only when animationData.animate is exactly true. A null or
        // false flag, or missing animation data, falls through to hideShimmer.
        currentData
            ?.subtitle3Data
            ?.animationData
            ?.let { animationData ->
                if (animationData.animate == true) animationData else null
            }?.let { animationData ->
                subtitle3Container.apply {
                    setShimmer(
                        Shimmer.ColorHighlightBuilder()
                            .apply {
                                // Each shimmer step defaults to 3000 ms, and the repeat count
                                // defaults to 0 when the data leaves it unset.
                                setDuration(animationData.durationPerStep ?: 3000L)
                                setRepeatCount(animationData.repeatCount ?: 0)
                                setBaseAlpha(1f)
                                setHighlightColor(
                                    ContextCompat.getColor(
                                        this@ZV2ResCardType11.context,
                                        R.color.sushi_grey_500,
                                    ),
                                )
                            }.build(),
                    )
                }
            } ?: hideShimmer()

        tag1
            .setTagData(
                currentData?.topLeftTag,
                bgColorRes = R.color.color_black_alpha_eighty,
                borderColorRes = R.color.sushi_grey_200,
                textColorRes = R.color.sushi_grey_400,
            )

        // Transparency is subtracted from full opacity, so a transparency of 0.3 gives alpha 0.7,
        // and a missing value gives full opacity.
        tag1.alpha = 1f - (currentData?.topLeftTag?.transparency?.toFloat() ?: 0f)

        // The strip is shown only when expandableSubtitles is non-null. A null list hides both the
        // strip and its arrow container in the run block below.
        currentData?.expandableContainerData?.expandableSubtitles?.let { expandableData ->
            if (currentData?.expandableContainerData?.isTracked == false) {
                // The impression is sent once per data object. isTracked is set to true before the
                // send, and a null isTracked never matches false, so no event is sent in that
                // case.
                currentData?.expandableContainerData?.isTracked = true
                RequestHeaders.provider?.let {
                    it.getTracker()?.trackEvent(
                        currentData?.expandableContainerData,
                        "impression",
                        null,
                        null,
                        null,
                    )
                }
            }
            expandableContainer.visibility = View.VISIBLE
            // The arrow container appears only when there is more than one subtitle, because a
            // single row has nothing to expand.
            rightContainer.visibility = if (expandableData.size > 1) View.VISIBLE else View.GONE
            rightTitle.setTextData(
                ZTextData.build(
                    type = 33,
                    textData = currentData?.expandableContainerData?.rightTitle,
                    textColorId = R.color.sushi_white,
                    maxLines = 1,
                ),
            )
            rightIcon.setIconData(
                ZIconData.fromIconData(
                    iconData = IconData(rightIconName),
                    size = resources.getDimensionPixelOffset(R.dimen.sushi_textsize_050),
                    color = R.color.sushi_white,
                ),
            )
            // Uses the data's bgGradient when present, otherwise the default blue gradient, drawn
            // from left to right.
            AtomicViewUtils.setGradientBackground(
                expandableContainer,
                currentData
                    ?.expandableContainerData
                    ?.bgGradient
                    ?: GradientColorData(defaultColors),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            )
            // (image size + extra spacing) / 2
            val corner =
                (
                    (
                        ListUtils
                            .getOrNull(0, expandableData)
                            ?.titleImage
                            ?.let { it.height ?: it.width }
                            ?.let { AtomicViewUtils.dpToPxInt(it) } ?: smallSpacing
                    ) + extraSpacing
                ) / 2f
            // Rounds the strip's outline with the computed radius, with a bottom value of 0.
            AtomicViewUtils.applyOutlineRadiusWithBottom(corner, 0, expandableContainer)

            // The arrow pill takes 65% of the strip corner radius and is twice that tall. The
            // leftover 35% becomes its margin on every side. For example, a corner of 60 px gives
            // a 39 px radius, a 78 px height and 21 px margins.
            val rightContainerHeight = (corner * 0.65f) * 2
            rightContainer.layoutParams?.apply {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
                height = rightContainerHeight.toInt()
            }
            AtomicViewUtils.setCornerBackground(
                corner * 0.65f,
                ContextCompat.getColor(context, R.color.color_black_alpha_twenty_five),
                rightContainer,
            )
            val padding = (corner - (corner * 0.65f)).toInt()
            AtomicViewUtils.applyMargins(rightContainer, padding, padding, padding, padding)

            // A queue of subtitles that is consumed in order. Each row, whether reused or new,
            // polls the next item, so rows receive subtitles in list order.
            val linkedSubtitles = LinkedList<TitleRvData>()
            linkedSubtitles.addAll(expandableData)
            with(expandableContainer) {
                val childCount = this.childCount
                val requiredChildCount = expandableData.size.times(2) - 1 // subtitles plus separators between them
                val finalCount = Math.max(requiredChildCount, childCount)
                // Walks the larger of the existing and required child counts. Existing children
                // are rebound or hidden, and missing ones are created. Children left over from an
                // earlier, longer list stay attached but are set to GONE.
                repeat(finalCount) { index ->
                    if (index < childCount) {
                        getChildAt(index)?.let { child ->
                            when (child) {
                                is LinearLayout -> {
                                    // A reused row with no data left in the queue belongs to a
                                    // longer previous list and is hidden.
                                    val data = linkedSubtitles.poll()
                                    if (data != null) {
                                        bindTitleViews(child, data)
                                        child.visibility =
                                            if (currentData?.expandableContainerData?.isExpanded == true || index == 0) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                    } else {
                                        child.visibility = View.GONE
                                    }
                                }

                                else -> {
                                    child.visibility =
                                        if (index < requiredChildCount - 1 && expandableData.size > 1) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                }
                            }
                        }
                    } else {
                        when {
                            // Even indices become rows and odd indices become separators, matching
                            // the row, separator, row pattern that animateExpansion relies on.
                            index % 2 == 0 -> {
                                val data = linkedSubtitles.poll()
                                if (data != null) {
                                    LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        gravity = Gravity.CENTER_VERTICAL
                                        val imageView =
                                            ZRoundedImageView(
                                                context,
                                            ).apply {
                                                // The image id is the row's index. The text view
                                                // uses R.id.title; bindTitleViews tells the two
                                                // apart by type.
                                                id = index
                                                layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
                                            }
                                        addView(imageView)
                                        val textView =
                                            StaticTextView(
                                                context,
                                            ).apply {
                                                id = R.id.title
                                            }
                                        addView(textView)
                                        textView.apply {
                                            compoundDrawablePadding =
                                                AtomicViewUtils.getPixelOffset(
                                                    R.dimen.sushi_spacing_micro,
                                                    context,
                                                )
                                            layoutParams =
                                                (layoutParams as? LinearLayout.LayoutParams)?.apply {
                                                    marginStart =
                                                        resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                                                    // The large end margin keeps the title text clear of
                                                    // the arrow pill drawn over the right side of the
                                                    // strip.
                                                    marginEnd = resources.getDimensionPixelSize(R.dimen.size_40)
                                                }
                                        }
                                        setPadding(
                                            0,
                                            resources.getDimensionPixelSize(R.dimen.dimen_5),
                                            0,
                                            resources.getDimensionPixelSize(R.dimen.dimen_5),
                                        )
                                        // The row is attached before binding, so bindTitleViews
                                        // works on views that already have LinearLayout layout
                                        // params.
                                        this@with.addView(this)
                                        visibility =
                                            if (currentData?.expandableContainerData?.isExpanded == true || index == 0) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                        bindTitleViews(this, data)
                                    }
                                }
                            }

                            else -> {
                                View(context).apply {
                                    // Builds a thin full-width line. The colour is resolved black
                                    // with 0.8 alpha; if resolution returns null, a fixed
                                    // translucent black colour is used instead.
                                    val lineHeight =
                                        resources.getDimensionPixelSize(
                                            R.dimen.dimen_point_five,
                                        )
                                    layoutParams =
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            lineHeight,
                                        )
                                    setBackgroundColor(
                                        AtomicViewUtils.resolveColorWithAlpha(
                                            context,
                                            ColorData(
                                                "black",
                                                "500",
                                                alpha = 0.8,
                                            ),
                                        ) ?: ContextCompat.getColor(context, R.color.color_black_alpha_twenty_five),
                                    )
                                    AtomicViewUtils.applyMargins(
                                        this,
                                        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro) + this.width,
                                        0,
                                        0,
                                        0,
                                    )
                                    if (index == 0) {
                                        visibility = View.GONE
                                    }
                                    this@with.addView(this)
                                    // This assignment overrides the earlier index == 0 visibility
                                    // and applies the same separator rule as for reused children.
                                    visibility =
                                        if (index < requiredChildCount - 1 && expandableData.size > 1) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                }
                            }
                        }
                    }
                }
            }
            // With more than one subtitle, the arrow, the summary title and the extra rows are
            // synchronised with the stored isExpanded flag without animation. A null flag leaves
            // the rows as the loop set them and hides the summary title.
            if (expandableData.size > 1) {
                rotateIcon(rightIcon, currentData?.expandableContainerData?.isExpanded == true, false)
                if (currentData?.expandableContainerData?.isExpanded == false) {
                    rightTitle.visibility = View.VISIBLE
                    hideExpandableChildren()
                } else {
                    rightTitle.visibility = View.GONE
                }
            }
        } ?: run {
            expandableContainer.visibility = View.GONE
            rightContainer.visibility = View.GONE
        }

        currentData?.ratingSnippetItemData?.let { ratingSnippet ->
            ratingSnippet.takeIf { it.isNotEmpty() } ?: return@let null
            this.ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.firstOrNull()?.let {
                this.ratingSnippet.setRatingSnippetItem(it)
            }
        } ?: run { this.ratingSnippet.visibility = View.GONE }

        // Vertical subtitles are read only when the data implements VerticalSubtitlesProvider. An
        // empty list is treated as null.
        val verticalSubtitles = (currentData as? VerticalSubtitlesProvider)?.verticalSubtitles?.takeIf { it.isNotEmpty() }
        // All but the last vertical subtitle go to the top container, and the last goes to the
        // bottom view. For three items that is two on top and one at the bottom; a single item
        // goes only to the bottom, and an empty list to neither.
        val topVerticalSubtitles =
            verticalSubtitles?.subList(
                0,
                verticalSubtitles.lastIndex,
            )
        val bottomVerticalSubtitles =
            verticalSubtitles?.subList(
                verticalSubtitles.lastIndex,
                verticalSubtitles.size,
            )

        if (topVerticalSubtitles != null && topVerticalSubtitles.isNotEmpty()) {
            // Adds up to two top subtitles into verticalSubtitlesLl. The first item's top padding
            // is femto spacing when it is alone and base spacing otherwise.
            LayoutUtils.addVerticalSubtitles(
                context = verticalSubtitlesLl.context,
                verticalSubtitles = topVerticalSubtitles,
                container = verticalSubtitlesLl,
                scenarioId = 23,
                verticalTextColor = R.color.sushi_grey_900,
                customPaddingTokens = R.dimen.sushi_spacing_macro,
                firstItemTopPaddingMultiplierConstant =
                    if (topVerticalSubtitles.size == 1) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_base,
                maxVerticalSubtitlesSupported = 2,
                view = verticalSubtitleView,
                gradientColorData = null,
                iconColorData = null,
                rightImageSize = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                isSnippet11Type = false,
                shouldShowRightImage = true,
            )
        } else {
            verticalSubtitlesLl.visibility = View.GONE
            verticalSubtitleView.visibility = View.GONE
        }
        // add bottom vertical subtitles
        if (bottomVerticalSubtitles != null && bottomVerticalSubtitles.isNotEmpty()) {
            // A fresh LinearLayout is passed as the container, so only the bottomVerticalSubtitle
            // view displays the last subtitle.
            LayoutUtils.addVerticalSubtitles(
                context = bottomVerticalSubtitle.context,
                verticalSubtitles = bottomVerticalSubtitles,
                container = LinearLayout(context),
                scenarioId = 23,
                verticalTextColor = R.color.sushi_grey_900,
                customPaddingTokens = R.dimen.sushi_spacing_macro,
                firstItemTopPaddingMultiplierConstant =
                    if (bottomVerticalSubtitles.size == 1) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_base,
                maxVerticalSubtitlesSupported = 2,
                view = bottomVerticalSubtitle,
                gradientColorData = null,
                iconColorData = null,
                rightImageSize = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                isSnippet11Type = false,
                shouldShowRightImage = true,
            )
        } else {
            bottomVerticalSubtitle.visibility = View.GONE
        }
        // Binds the top-right Lottie toggle from the card data.
        ToggleButtonHelper.bindLottieAnimation(
            animationView = topRightLottie,
            rescardsData = currentData,
        )
    }

    /**
     * Resolves every child view and installs the listeners. It must run before setBaseData or any
     * other method that touches the lateinit fields.
     */
    override fun initViews(view: View) {
        with(view) {
            title = findViewById(R.id.title)
            subtitle = findViewById(R.id.subtitle1)
            subtitle2 = findViewById(R.id.subtitle2)
            subtitle3 = findViewById(R.id.subtitle3)
            ratingSnippet = findViewById(R.id.rating_snippet)
            tag1 = findViewById(R.id.tag1)
            verticalSubtitleView = findViewById(R.id.verticalSubtitleView)
            verticalSubtitlesLl = findViewById(R.id.verticalSubtitles)
            val topLeftImage: ZRoundedImageView = findViewById(R.id.top_left_image)
            topRightLottie = findViewById(R.id.top_right_lottie)
            expandableContainer = this@ZV2ResCardType11.findViewById(R.id.expandable_container)
            rightIcon = this@ZV2ResCardType11.findViewById(R.id.right_icon)
            rightTitle = this@ZV2ResCardType11.findViewById(R.id.right_title)
            rightContainer = this@ZV2ResCardType11.findViewById(R.id.right_container)
            subtitle3Container = this@ZV2ResCardType11.findViewById(R.id.subtitle3_container)
            bottomVerticalSubtitle = this@ZV2ResCardType11.findViewById(R.id.bottom_subtitle)
        }
        // The card shadow goes from transparent to grey, while the expandable strip uses grey for
        // both of its shadow colours.
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(
                context,
                R.color.sushi_grey_600,
            ),
        )
        AtomicViewUtils.setShadowColors(
            expandableContainer,
            ContextCompat.getColor(
                context,
                R.color.sushi_grey_600,
            ),
            ContextCompat.getColor(context, R.color.sushi_grey_600),
        )
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        // Loads R.animator.scale_animator as the card's state list animator, which runs the
        // animator on view state changes such as being pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        subtitle.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
        // The debounced listener handles a toggle tap only when the bound data has a
        // rightToggleButton. A missing uniqueId is passed as an empty source id.
        topRightLottie.setOnClickListener(
            object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    currentData?.rightToggleButton?.let { toggleData ->
                        ToggleButtonHelper.handleToggleTap(
                            data = toggleData,
                            interaction = interaction as? SnippetInteraction2,
                            sourceId = toggleData.uniqueId ?: "",
                        )
                    }
                }
            },
        )
        // Both the arrow pill and the whole strip toggle expansion. The data is supplied as a
        // lambda, so the tracking listener sees whatever is bound at click time.
        AtomicViewUtils.setTrackingClickListener(
            rightContainer,
            currentData =
            { currentData?.expandableContainerData },
            customClickListener = { animateExpansion() },
        )
        AtomicViewUtils.setTrackingClickListener(
            expandableContainer,
            currentData =
            { currentData?.expandableContainerData },
            customClickListener = { animateExpansion() },
        )
        // Writes the Lottie playback phase onto the bound data: 3 on start, 2 on end and 0 on
        // cancel. Repeats leave it unchanged.
        topRightLottie.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    currentData?.currentAnimationState = 3
                }

                override fun onAnimationEnd(animation: Animator) {
                    currentData?.currentAnimationState = 2
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentData?.currentAnimationState = 0
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            },
        )
    }

    /**
     * Fills one strip row from a TitleRvData. Image children are sized and loaded, text children
     * are styled and given margins, and any other child is hidden.
     */
    fun bindTitleViews(
        container: LinearLayout,
        data: TitleRvData,
    ) {
        with(container) {
            viewGroup().forEach {
                when (it) {
                    is ZRoundedImageView -> {
                        // The target size starts at imageSize and is replaced by the data's width
                        // or height, converted from dp to px, when those values are present.
                        var width = imageSize
                        var height = imageSize
                        data.titleImage?.width?.let { imageWidth ->
                            width = AtomicViewUtils.dpToPxInt(imageWidth)
                        }
                        data.titleImage?.height?.let { imageHeight ->
                            height = AtomicViewUtils.dpToPxInt(imageHeight)
                        }
                        val needsUpdate: Boolean
                        // When the current width differs from the target, the height is recomputed
                        // from the width and the aspect ratio. A view that has not been laid out
                        // has width 0, so it takes this branch. For example, a 60 px width at
                        // aspect ratio 1.5 gives a 40 px height.
                        if (it.width != width) {
                            needsUpdate = true
                            height = (width / (data.titleImage?.aspectRatio ?: 1f)).toInt()
                        } else if (it.height != height) {
                            needsUpdate = true
                            width = (height * (data.titleImage?.aspectRatio ?: 1f)).toInt()
                        } else {
                            needsUpdate = false
                        }
                        // Layout params are replaced only when a dimension changed, which avoids
                        // an extra layout pass on rebinding.
                        if (needsUpdate) {
                            it.layoutParams = LinearLayout.LayoutParams(width, height)
                        }
                        AtomicViewUtils.loadImage(
                            it,
                            ZImageData.build(
                                imageData = data.titleImage,
                                scaleType = ImageView.ScaleType.FIT_XY,
                            ),
                        )
                    }

                    is StaticTextView -> {
                        it.setTextData(
                            ZTextData.build(
                                type = 34,
                                textData = data.titleData,
                                textColorId = R.color.sushi_white,
                                maxLines = data.titleData?.maxLines ?: 1,
                            ),
                        )
                        it.setLayoutParams(
                            (
                                it.layoutParams as?
                                    LinearLayout.LayoutParams
                            )?.also { lp ->
                                lp.marginStart =
                                    if (data.titleImage != null) {
                                        resources.getDimensionPixelSize(
                                            R.dimen.sushi_spacing_mini,
                                        )
                                    } else {
                                        resources.getDimensionPixelSize(
                                            R.dimen.sushi_spacing_femto,
                                        )
                                    }
                                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.size_40)
                            },
                        )
                    }

                    else -> it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The view fields below are lateinit and assigned in initViews. Reading them earlier throws,
     * which is why hideShimmer checks isInitialized first.
     */
    lateinit var title: StaticTextView
    lateinit var subtitle: StaticTextView
    lateinit var subtitle2: StaticTextView
    lateinit var subtitle3: StaticTextView
    lateinit var ratingSnippet: RatingSnippetItem

    lateinit var tag1: ZTag
    private lateinit var bottomVerticalSubtitle: VerticalSubtitleView
    lateinit var verticalSubtitleView: VerticalSubtitleView
    lateinit var verticalSubtitlesLl: LinearLayout

    internal lateinit var topRightLottie: ZLottieAnimationView
    private lateinit var expandableContainer: LinearLayout
    private lateinit var rightTitle: StaticTextView
    private lateinit var rightIcon: StaticIconView
    private lateinit var rightContainer: LinearLayout
    private lateinit var subtitle3Container: ShimmerFrameLayout

    /**
     * The data currently bound. Listeners, the transition callbacks and the drawing code all read
     * it when they run, so after a rebind they act on the new data.
     */
    var currentData: ZV2ResCardData11? = null

    interface Interaction : RestaurantClickInteraction

    companion object {
        const val zero = 0
    }
}
