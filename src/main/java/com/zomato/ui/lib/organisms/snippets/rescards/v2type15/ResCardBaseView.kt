/*
 * Builds a rounded restaurant card that shows a ZV2ResCardData15. initViews looks up each child
 * view by id, applies fixed styling (background gradients, image overlay, shadow, elevation, state
 * animator) and attaches the tap and animation listeners. setBaseData then stores the data in
 * currentData and binds it into those views, showing or hiding each optional section. The
 * listeners read currentData and interaction only when an event fires, so they always act on the
 * latest bound data. Because the views are lateinit, initViews must run before any non-null data
 * is bound.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

/**
 * interaction is read only inside the click listeners, so assigning a new one after initViews
 * still changes what later taps reach.
 */
open class ResCardBaseView(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var interaction: ResCardInteraction? = null
) : RvUtils(ctx, attributeSet, defStyleAttr) {

    /**
     * Every lateinit view below is assigned in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: ConstraintLayout
    private lateinit var container: ConstraintLayout

    private lateinit var topContainer: FrameLayout
    lateinit var topSeparator: ZSeparator
    lateinit var topTitle: StaticTextView
    lateinit var topSubtitle: StaticTextView
    lateinit var topSubtitle2: StaticTextView

    lateinit var title: StaticTextView
    lateinit var subtitle: StaticTextView
    private lateinit var subtitle2: StaticTextView
    private lateinit var subtitle3: StaticTextView
    private lateinit var subtitle4: StaticTextView

    private lateinit var imageOverlay: View

    lateinit var rightCircleIcon: StaticIconView
    internal lateinit var topRightLottie: ZLottieAnimationView
    lateinit var ratingSnippet: RatingSnippetItem

    private lateinit var bottomSubtitle: StaticTextView
    private lateinit var bottomImage: ZRoundedImageView

    /**
     * Set by setBaseData even when it is null, so after a null bind, taps pass null data and
     * animation events update nothing.
     */
    var currentData: ZV2ResCardData15? = null

    override fun getLayoutId(): Int = 0

    /**
     * Used for the card outline and for the shimmer placeholder's background, so the placeholder
     * matches the card's rounding.
     */
    val cornerRadius = context.resources.getDimension(R.dimen.dimen_20)
    /**
     * Corner radius for the white container and for the top gradient strip.
     */
    private val baseSpacing = context.resources.getDimension(R.dimen.sushi_spacing_base)

    /**
     * Three identical stops, so this fallback gradient has no visible change in colour; it is used
     * whenever the data has no bgGradientColorData.
     */
    private val bgGradientColors = arrayListOf(
        ColorData("black", "500"),
        ColorData("black", "500"),
        ColorData("black", "500")
    )

    /**
     * Five stops in gradient order: the first is opaque (its alpha of 1.0 is passed by position),
     * then alphas of 0.2, 0.5, 0.8 and 1.0.
     */
    private val overlayGradientColors = arrayListOf(
        ColorData("black", "500", null, null, null, 1.0),
        ColorData("black", "500", alpha = 0.2),
        ColorData("black", "500", alpha = 0.5),
        ColorData("black", "500", alpha = 0.8),
        ColorData("black", "500", alpha = 1.0)
    )

    override fun initViews(view: View) {
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle1)
        subtitle2 = view.findViewById(R.id.subtitle2)
        ratingSnippet = view.findViewById(R.id.rating_snippet)
        topRightLottie = view.findViewById(R.id.top_right_lottie)
        rightCircleIcon = view.findViewById(R.id.right_circle_icon)
        container = view.findViewById(R.id.container)
        root = view.findViewById(R.id.root)
        topContainer = view.findViewById(R.id.top_container_view)
        topSeparator = view.findViewById(R.id.top_separator)
        topTitle = view.findViewById(R.id.top_title)
        topSubtitle = view.findViewById(R.id.top_subtitle)
        topSubtitle2 = view.findViewById(R.id.top_subtitle2)
        subtitle3 = view.findViewById(R.id.subtitle3)
        subtitle4 = view.findViewById(R.id.subtitle4)
        bottomSubtitle = view.findViewById(R.id.bottom_subtitle)
        bottomImage = view.findViewById(R.id.bottom_image)
        imageOverlay = view.findViewById(R.id.imageOverlay)


        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, root)
        // At this point currentData is usually still null, so the fallback gradient is used;
        // setBaseData paints the root again once data arrives.
        AtomicViewUtils.setGradientBackground(
            view = root,
            colorData = currentData?.bgGradientColorData ?: GradientColorData(bgGradientColors),
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )

        AtomicViewUtils.setShadowColors(this, ContextCompat.getColor(context, R.color.color_transparent), ContextCompat.getColor(context, R.color.sushi_grey_600))


        AtomicViewUtils.setGradientBackground(
            view = imageOverlay,
            colorData = GradientColorData(overlayGradientColors),
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )
        // Of the eight radii, the first pair is 0 and the other three pairs are baseSpacing, so
        // exactly one corner of the container stays square.
        AtomicViewUtils.setRoundedBackground(ContextCompat.getColor(context, R.color.sushi_white),container,
            floatArrayOf(0f,0f,baseSpacing,baseSpacing,baseSpacing,baseSpacing,baseSpacing,baseSpacing) )
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        // Replaces the view's default state animator with the one loaded from scale_animator.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // Debounced so quick repeated taps are not each sent. It does nothing if no data is bound
        // or the data has no rightToggleButton. The interaction is passed only if it also
        // implements SnippetInteraction2; otherwise null is passed. A missing uniqueId becomes an
        // empty source id.
        topRightLottie.setOnClickListener(object : DebouncedOnClickListener() {
            public override fun onDebouncedClick(v: View?) {
                currentData?.let {
                    val toggleButt = it.rightToggleButton
                    if (toggleButt != null) {
                        ToggleButtonHelper.handleToggleTap(
                            data = toggleButt,
                            interaction = interaction as? SnippetInteraction2,
                            sourceId = toggleButt.uniqueId.orEmpty()
                        )
                    }
                }
            }
        })

        // Records the Lottie state on the data object rather than on the view: 3 on start, 2 on
        // end and 0 on cancel, while repeats are ignored. The state therefore stays with the data
        // when it is bound again.
        topRightLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                currentData?.currentAnimationState = 0
            }

            override fun onAnimationEnd(animation: Animator) {
                currentData?.currentAnimationState = 2
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                currentData?.currentAnimationState = 3
            }
        })

        // The merged SnippetClickListener's case 7, run here: a tap sends the secondary action.
        setOnClickListener { interaction?.onRestaurantClick(currentData, null, currentData?.secondaryClickAction) }
    }

    /**
     * Placeholder sized to the full width and 0.6 of the screen width in height (for example, 1080
     * px wide gives 648 px). It copies the card's corner radius, shadow colours and elevation so
     * that it matches the real card.
     */
    override fun getShimmerView(): View {
        return View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
            )
            id = R.id.ghost_view
            background = AtomicViewUtils.createRoundedBackground(
                cornerRadius, ContextCompat.getColor(context, R.color.sushi_grey_100), this
            )
            AtomicViewUtils.setShadowColors(this, ContextCompat.getColor(context, R.color.color_transparent), ContextCompat.getColor(context, R.color.sushi_grey_600))

            elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Stores the data before the null check, so clearing the card also detaches the listeners from
     * the old data. A null argument returns without touching any view, which leaves the previous
     * content on screen.
     */
    fun setBaseData(data: ZV2ResCardData15?) {
        currentData = data
        if (data == null) return

        AtomicViewUtils.setGradientBackground(
            view = root,
            colorData = data.bgGradientColorData ?: GradientColorData(bgGradientColors),
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )

        StaticTextViewUtils.setTextData(title, data.titleData)
        StaticTextViewUtils.setTextData(subtitle, data.subtitleData)
        StaticTextViewUtils.setTextData(subtitle2, data.subtitle2Data)
        StaticTextViewUtils.setTextData(subtitle3, data.subtitle3Data)
        StaticTextViewUtils.setTextData(subtitle4, data.subtitle4Data)

        // The icon is tinted white. Its background uses border.radius converted from dp, or else
        // half the view's layout height (a height of 40 px gives a radius of 20, a full circle).
        // The stroke uses the first border colour or transparent. The stroke width is border.width
        // truncated to an Int, or sushi_spacing_nano if that is missing. A missing bgColor gives a
        // transparent fill.
        data.circularIconData?.let { iconData ->
            StaticTextViewUtils.setIcon(
                rightCircleIcon,
                ZIconData.create(iconData, color = ContextCompat.getColor(rightCircleIcon.context, R.color.sushi_white))
            )
            val border = iconData.border
            AtomicViewUtils.setRoundedRectBackground(
                view = rightCircleIcon,
                bgColor = AtomicViewUtils.resolveColorWithAlpha(
                    rightCircleIcon.context,
                    iconData.bgColor
                ) ?: Color.TRANSPARENT,
                radius = border?.radius?.let { AtomicViewUtils.dpToPx(it) }
                    ?: (rightCircleIcon.layoutParams.height / 2f),
                strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                    rightCircleIcon.context,
                    border?.colors?.firstOrNull()
                ) ?: Color.TRANSPARENT,
                strokeWidth = border?.width?.toInt() ?: AtomicViewUtils.getPixelOffset(
                    R.dimen.sushi_spacing_nano, rightCircleIcon.context
                )
            )
        } ?: run { rightCircleIcon.visibility = View.GONE }

        StaticTextViewUtils.setTextData(bottomSubtitle, data.bottomSubtitle)
        AtomicViewUtils.bindImageOrHide(bottomImage, data.bottomImageData, null)

        StaticTextViewUtils.setTextData(topTitle, data.topTitleData)
        StaticTextViewUtils.setTextData(topSubtitle, data.topSubtitleData)
        StaticTextViewUtils.setTextData(topSubtitle2, data.topSubtitle2Data)

        // A separator appears only when separator data is present; sushi_grey_300 is the colour
        // resource passed alongside the config.
        data.topSeparatorData?.let {
            topSeparator.visibility = VISIBLE
            AtomicViewUtils.setSeparatorConfig(topSeparator, it, R.color.sushi_grey_300)
        } ?: run {
            topSeparator.visibility = GONE
        }
        // Writes cornerRadiusArray into the data object itself, so every bind changes the data.
        // Only its first radius pair is rounded, the opposite shape to the container's. The colour
        // resource passed is sushi_blue_500 and the gradient runs left to right. Without this data
        // the strip is hidden and the container gets one corner radius on all corners instead.
        data.topGradientColorData?.let {
            topContainer.visibility = VISIBLE
            it.cornerRadiusArray = arrayListOf(baseSpacing,baseSpacing,0f,0f,0f,0f,0f,0f)
            AtomicViewUtils.setGradientBackground(
                view = topContainer,
                colorData = it,
                color = R.color.sushi_blue_500,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
            AtomicViewUtils.setRoundedBackground(ContextCompat.getColor(context,R.color.sushi_white),container,
                floatArrayOf(0f,0f,baseSpacing,baseSpacing,baseSpacing,baseSpacing,baseSpacing,baseSpacing) )
        } ?: run {
            topContainer.visibility = GONE
            AtomicViewUtils.setCornerBackground(baseSpacing,ContextCompat.getColor(context,R.color.sushi_white),container)
        }


        // Only the first rating item is shown; a null or empty list hides the rating snippet.
        val ratingItemData = data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.firstOrNull()
        ratingItemData?.let {
            ratingSnippet.visibility = VISIBLE
            ratingSnippet.setRatingSnippetItem(it)
        } ?: run {
            ratingSnippet.visibility = GONE
        }
        // Runs last, after currentAnimationState may already have been set on this data by the
        // animator listener.
        ToggleButtonHelper.bindLottieAnimation(topRightLottie, data)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Toggle taps reach an implementation only if it also implements SnippetInteraction2, because
     * the click handler casts to that type.
     */
    interface ResCardInteraction : RestaurantClickInteraction
}
